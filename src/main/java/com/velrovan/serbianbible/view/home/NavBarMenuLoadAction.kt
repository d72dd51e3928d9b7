/*
 * Asks the home view model to load the nav bar menu list, passing the activity.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

class NavBarMenuLoadAction(

    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity : MainActivity

) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.LoadNavBarMenuList(mainActivity)
    }
}
