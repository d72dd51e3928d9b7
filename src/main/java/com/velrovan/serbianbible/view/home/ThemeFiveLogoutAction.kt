/*
 * The logout handler that themeFiveLogoutAction hands to theme 5's drawer. As a Function0 it fits
 * anywhere a () -> Unit is expected.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

internal class ThemeFiveLogoutAction(
    private val homeViewmodel: homeViewmodel,
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Opens the snackbar state first, then applies the logout screen changes.
        homeViewmodel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        mainActivity.LogouScreenChanges()
    }
 
}
