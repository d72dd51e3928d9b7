/*
 * Callback that, only while popUp_state is 0, asks the shared timer to check auto-interstitial
 * conditions, passing the open and close actions.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

object InterstitialCheckAction : () -> Unit {
    override fun invoke() {
        if (popUp_state.value == 0) {
            timerViewModel?.manualCheckConditionForAutoIntertial(
                OpenInterstitialAction, CloseInterstitialAction
            )
        }
    }
}
