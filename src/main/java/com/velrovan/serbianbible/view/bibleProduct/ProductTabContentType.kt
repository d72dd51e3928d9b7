/*
 * Gives every tab the same null content type; an out-of-range index still throws from the lookup.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data

class ProductTabContentType(private val items: List<Data>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
