/*
 * Invoking it forwards AutoIntertialLoaderstate.CLOSE to timerViewModel.popupState; a null
 * timerViewModel makes it a no-op.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object HomeTimerCloseSecond: () -> Unit{
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
    }
}
