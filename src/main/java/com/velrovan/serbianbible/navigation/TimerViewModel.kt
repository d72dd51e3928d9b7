/*
 * Each check through chapterChangeAdShow or manualCheckConditionForAutoIntertial ends any open
 * hold and adds its length to held. popupState(OPEN) then restarts the interval by resetting
 * lastShown and held.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.runtime.mutableStateOf
import com.velrovan.serbianbible.view.home.AutoIntertialLoaderstate
import com.velrovan.serbianbible.view.adsEnabled

/**
 * Decides when the interstitial stand-in may show: ads on, and AD_INTERVAL_MS of reading since the last one, where
 * time spent in a popup (from holdAdsPopupisOpen until the next check) does not count. It is checked on a chapter
 * change and when a popup closes.
 */
class TimerViewModel {
    var clock: () -> Long = System::currentTimeMillis

    /** The interstitial stand-in is on screen. */
    val interstitialVisible = mutableStateOf(false)

    /**
     * Read from the default clock at construction, so a clock assigned later must count on the
     * same time base.
     */
    private var lastShown = clock()
    /**
     * Negative means no hold is open; repeated holds keep the earliest start.
     */
    private var heldSince = -1L
    private var held = 0L

    fun popupState(state: AutoIntertialLoaderstate) {
        interstitialVisible.value = state == AutoIntertialLoaderstate.OPEN
        if (state == AutoIntertialLoaderstate.OPEN) {
            lastShown = clock()
            held = 0
        }
    }

    fun holdAdsPopupisOpen() {
        if (heldSince < 0) heldSince = clock()
    }

    private fun due(): Boolean {
        // Example: lastShown is 0, a hold starts at 30 000 and the check comes at 100 000. held
        // becomes 70 000, and 100 000 − 0 − 70 000 = 30 000 is under AD_INTERVAL_MS, so it is not
        // due.
        if (heldSince >= 0) held += clock() - heldSince
        heldSince = -1
        return adsEnabled() && !interstitialVisible.value && clock() - lastShown - held >= AD_INTERVAL_MS
    }

    fun chapterChangeAdShow() {
        if (due()) popupState(AutoIntertialLoaderstate.OPEN)
    }

    fun manualCheckConditionForAutoIntertial(showIfPassed: () -> Unit, showIfNotPass: () -> Unit) =
        if (due()) showIfPassed() else showIfNotPass()

    companion object {
        const val AD_INTERVAL_MS = 60_000L
    }
}
