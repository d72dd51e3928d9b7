/*
 * Suspends while the pager animates to page currentIndex, then opens the book list popup and
 * scrolls that page's book list. Page 0 uses the old testament list, and every other index uses
 * the new testament list.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.view.setAdView_CollapsibleBannerAds_ShareBottomSheet
import com.velrovan.serbianbible.view.utils

suspend fun scrollToBookOnPageChange(
    pagerState: PagerState,
    currentIndex: Int,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState
) {
    pagerState.animateScrollToPage(currentIndex)
    setAdView_CollapsibleBannerAds_ShareBottomSheet(null)
    bookListPopup.setTargetState(true)
    if (currentIndex == 0) {
        // The current utils.booknum value is used as the item index, and offset 0 puts that row at
        // the top.
        oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value, 0)
    } else {
        newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value, 0)
    }
}
