package com.velrovan.serbianbible.navigation

import com.velrovan.serbianbible.view.AutoIntertialLoaderstate

/** Decides when the app's own ad logic may show an interstitial. TODO(HOME): its timing rules. */
class TimerViewModel {
    fun popupState(state: AutoIntertialLoaderstate) {}
    fun chapterChangeAdShow() {}
    fun holdAdsPopupisOpen() {}
    fun manualCheckConditionForAutoIntertial(open: () -> Unit, close: () -> Unit) {}
}
