/*
 * No-argument callback that first opens the snackbar popup through homeViewmodel, then applies
 * LogouScreenChanges to the held activity, in that order.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

class LogoutPopupAction(
    private val homeViewmodelObj: homeViewmodel,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        LogouScreenChanges(mainActivity)
    }

}
