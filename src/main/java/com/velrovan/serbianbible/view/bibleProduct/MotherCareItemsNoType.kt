/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.velrovan.serbianbible.view.bibleProduct

object MotherCareItemsNoType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
