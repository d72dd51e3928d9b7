/*
 * Turns a per-item key function into an index-based one by looking up items[index].
 */
package com.velrovan.serbianbible.view

class SettingMenuItemKey(private val key:(SettingMenuHandler?) -> Any?, private val items:List<SettingMenuHandler?>) : (Int) -> Any? {
   override fun invoke(index: Int): Any? {
       return key(items[index])

    }
}
