package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.MainActivity

/**
 * Data class, so instances holding the same view model compare equal.
 */
private data class LoadBottomMenuAction(
    private val homeViewModel: homeViewmodel
) : (MainActivity) -> Unit {
    override fun invoke(mainActivity: MainActivity) {
        homeViewModel.LoadBottomMenu(mainActivity)
    }
}
