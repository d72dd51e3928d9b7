/*
 * Turns a per-product content-type function into a per-index one by looking up items[index]; an
 * index outside items throws.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.roomEntity.ProductData

class MotherCareItemsContentType(
    private val contentType: Function1<ProductData, Any?>,
    private val items: List<ProductData>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
