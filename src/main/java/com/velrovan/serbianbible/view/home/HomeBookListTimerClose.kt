/*
 * On invoke, sends AutoIntertialLoaderstate.CLOSE to timerViewModel.popupState; does nothing when
 * timerViewModel is null.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object HomeBookListTimerClose: () -> Unit{
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
    }
}
