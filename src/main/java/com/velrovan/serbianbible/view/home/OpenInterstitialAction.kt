/*
 * Callback that sets the shared timer's auto-interstitial popup to OPEN, when a timer exists.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

object OpenInterstitialAction : () -> Unit {
    override fun invoke() {
        timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)
    }
}
