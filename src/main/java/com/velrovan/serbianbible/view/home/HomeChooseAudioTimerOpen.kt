/*
 * Callback passing AutoIntertialLoaderstate.OPEN to timerViewModel's popupState, skipped entirely
 * while timerViewModel is null.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object HomeChooseAudioTimerOpen: () -> Unit{
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
    }
}
