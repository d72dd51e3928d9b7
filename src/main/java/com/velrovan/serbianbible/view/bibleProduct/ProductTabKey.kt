/*
 * Adapts a key function that takes an index and an item into an index-only key lookup for list
 * items.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data

class ProductTabKey(private val key: (Int, Data) -> Any, private val items: List<Data>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
