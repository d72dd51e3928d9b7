/*
 * Wraps BannerAdView in a composable function object, so the banner can fill any @Composable () ->
 * Unit slot.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.runtime.Composable

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.BannerAdStaus

internal data class BannerAdContent(
    private val mainActivity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The activity and BannerAdStaus.MutipleBanner are passed through unchanged.
        BannerAdView(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
