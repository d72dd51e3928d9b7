/*
 * Stores a homeViewmodel and a MainActivity, and on each invocation calls
 * homeViewmodel.LoadSettingMenu with that activity.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

internal class HomeLoadSettingMenuAction
    constructor(private val homeViewmodel: homeViewmodel, private val mainActivity: MainActivity): () -> Unit {
    override fun invoke() {
        homeViewmodel.LoadSettingMenu(mainActivity)
    }
}
