/*
 * Passes null to setAdView_CollapsibleBannerAds_ShareBottomSheet, then sets the book list popup to
 * open.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.view.setAdView_CollapsibleBannerAds_ShareBottomSheet

fun showBookListPopup() {
    setAdView_CollapsibleBannerAds_ShareBottomSheet(null)
    bookListPopup.setTargetState(true)
}
