/*
 * Gives each grid index a content type of null, after looking up items[index], which throws when
 * the index is out of range.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.roomEntity.ProductData

class MotherCareItemsIndexedContentType(
    private val items: List<ProductData>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
