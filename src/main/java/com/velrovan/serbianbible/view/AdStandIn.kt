/*
 * Supplies the ad hooks the screens call, without loading any ad. Banner slots are plain nullable
 * globals, and the interstitial helpers only branch on whether ads are enabled or close the
 * loading dialog.
 */
package com.velrovan.serbianbible.view

import androidx.compose.runtime.MutableState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.subscription.PurchaseStandIn
import kotlinx.coroutines.CoroutineScope

// The ad stand-in (no ad SDK): a labelled placeholder where a banner or an interstitial would be.

/** The banner kinds the screens ask for. */
enum class BannerAdStaus { MutipleBanner }

/** A loaded banner kept for its place; null: load one anew when that place shows. */
var adView_BannerAds_popup: BannerAdStaus? = null
var adView_CollapsibleBannerAds_ShareBottomSheet: BannerAdStaus? = null
var adView_CollapsibleBannerAds_HomeScreen_BookList: BannerAdStaus? = null
var readingScreenBottomAds: BannerAdStaus? = null

/**
 * The property's own setter already has the JVM name
 * setAdView_CollapsibleBannerAds_HomeScreen_BookList, so this function needs a different JVM name
 * to avoid a signature clash. Kotlin callers still use the name below.
 */
@JvmName("resetBookListBanner")
fun setAdView_CollapsibleBannerAds_HomeScreen_BookList(value: BannerAdStaus?) { adView_CollapsibleBannerAds_HomeScreen_BookList = value }

/**
 * This is the same clash as above, this time with the share sheet property's setter.
 */
@JvmName("resetShareBottomSheetBanner")
fun setAdView_CollapsibleBannerAds_ShareBottomSheet(value: BannerAdStaus?) { adView_CollapsibleBannerAds_ShareBottomSheet = value }

/** Ads show only while nothing is purchased. */
fun adsEnabled() = !PurchaseStandIn.purchased

/** Runs enabled when the automatic interstitial may be considered (ads on), else disabled. */
fun AutoIntertialLoadEnbale_DurationCheck(mainActivity: MainActivity, enabled: () -> Unit, disabled: () -> Unit) =
    if (adsEnabled()) enabled() else disabled()

/** No interstitial this time: the ad loader closes. */
fun AutoIntertialDisableState(mainActivity: MainActivity, loadinDialogAds: MutableState<Boolean>, scope: CoroutineScope) {
    loadinDialogAds.value = false
}
