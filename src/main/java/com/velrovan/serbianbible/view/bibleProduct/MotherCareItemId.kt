/*
 * Maps a product to its id as a string, for use as a list item key.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.roomEntity.ProductData

object MotherCareItemId : Function1<ProductData, String?> {
    override fun invoke(it: ProductData): String? {
        return it.id.toString()
    }
}
