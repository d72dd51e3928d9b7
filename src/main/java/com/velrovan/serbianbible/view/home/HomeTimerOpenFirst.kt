/*
 * When invoked, hands AutoIntertialLoaderstate.OPEN to timerViewModel.popupState, or does nothing
 * if timerViewModel is null.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object HomeTimerOpenFirst: () -> Unit{
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
    }
}
