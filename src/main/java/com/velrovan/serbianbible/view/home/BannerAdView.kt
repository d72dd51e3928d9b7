/*
 * Supplies small pieces for the reading screen's ad area. These are the open/close enum of the
 * interstitial, a banner composable that draws a fixed-height labelled strip only when
 * adsEnabled() allows it, and an extension that sets a MutableTransitionState's target value.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.BannerAdStaus
import com.velrovan.serbianbible.view.adsEnabled

// The reading screen's ad stand-in pieces (no ad SDK).

/** The interstitial stand-in is shown (OPEN) or hidden (CLOSE). */
enum class AutoIntertialLoaderstate { OPEN, CLOSE }

/** The banner stand-in: a grey strip labelled as an ad, absent when ads are off. */
@Composable
fun BannerAdView(mainActivity: MainActivity, status: BannerAdStaus) {
    // Returning before the Box means the banner takes no space at all when ads are off, so nothing
    // is left where the 50 dp strip would be.
    if (!adsEnabled()) return
    Box(Modifier.fillMaxWidth().height(50.dp).background(Color(0xFFDDDDDD)), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.home_ad_banner), color = Color.DarkGray)
    }
}

/** The popups' Java-style call of the book list's target state. */
fun <T> MutableTransitionState<T>.setTargetState(value: T) { targetState = value }
