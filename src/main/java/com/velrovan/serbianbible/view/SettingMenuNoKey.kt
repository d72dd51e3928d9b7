/*
 * A key or content-type function that returns null for every item.
 */
package com.velrovan.serbianbible.view

data object SettingMenuNoKey: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
