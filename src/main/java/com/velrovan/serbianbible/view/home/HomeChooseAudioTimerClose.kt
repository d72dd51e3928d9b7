/*
 * Callback passing AutoIntertialLoaderstate.CLOSE to timerViewModel's popupState, skipped entirely
 * while timerViewModel is null.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object HomeChooseAudioTimerClose: () -> Unit{
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)
    }
}
