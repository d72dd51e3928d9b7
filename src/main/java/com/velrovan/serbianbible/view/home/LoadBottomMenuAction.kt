/*
 * Callback that takes the activity and forwards it to the held homeViewmodel's LoadBottomMenu,
 * keeping the view model out of callers.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

class LoadBottomMenuAction(
    private val homeViewmodelObj: homeViewmodel,

) : (MainActivity) -> Unit {
    override fun invoke(mainActivity: MainActivity) {
        homeViewmodelObj.LoadBottomMenu(mainActivity)
    }
}
