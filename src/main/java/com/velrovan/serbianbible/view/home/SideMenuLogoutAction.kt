/*
 * A no-argument callable that marks the home view model's snackbar state as open and then runs the
 * activity's logout screen changes, in that order.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

internal class SideMenuLogoutAction(
    private val homeViewmodel: homeViewmodel,
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Same steps as ThemeFiveLogoutAction: snackbar state opened, then logout changes applied.
        homeViewmodel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        mainActivity.LogouScreenChanges()
    }
 
}
