/*
 * On invoke, sends AutoIntertialLoaderstate.OPEN to timerViewModel.popupState; does nothing when
 * timerViewModel is null.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object HomeBookListTimerOpen: () -> Unit{
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
    }
}
