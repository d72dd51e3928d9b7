package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

internal class HomeLogoutLambda2(
    private val homeViewmodel: homeViewmodel,
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Same steps as HomeLogoutLambda1: snackbar state opened, then logout changes applied.
        homeViewmodel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        mainActivity.LogouScreenChanges()
    }
 
}
