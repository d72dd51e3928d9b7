/*
 * Sends an OPEN event to the home view model's snackbar handler, then calls LogouScreenChanges
 * with the activity.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

private data class OpenSnackBarAction(
    private val homeViewModel: homeViewmodel,
    private val mainActivity: MainActivity,
): () -> Unit {
    override fun invoke() {
        homeViewModel.snacBarStateHandle(PopUpOpenCloseEvent.OPEN)
        LogouScreenChanges(mainActivity)
    }
}
