/*
 * Turns a per-item content-type function into an index-based one by looking up items[index].
 */
package com.velrovan.serbianbible.view

class SettingMenuItemContentType(private val contentType:(SettingMenuHandler?)->Any?,private val items:List<SettingMenuHandler?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
