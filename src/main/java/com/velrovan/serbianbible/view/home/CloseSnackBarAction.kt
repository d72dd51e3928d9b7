/*
 * When invoked, sends a CLOSE event to the home view model's snackbar handler, then calls
 * LogouScreenChanges with the activity.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

internal data class CloseSnackBarAction(
    private val homeViewModel: homeViewmodel,
    private val mainActivity: MainActivity,
): () -> Unit {
    override fun invoke() {
        homeViewModel.snacBarStateHandle(PopUpOpenCloseEvent.CLOSE)
        LogouScreenChanges(mainActivity)
    }
}
