/*
 * Turns a per-product key function into a per-index key by applying it to items[index]; indexes
 * outside items throw.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.roomEntity.ProductData

class MotherCareItemsKey(
    private val key: Function1<ProductData, Any?>,
    private val items: List<ProductData>
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
