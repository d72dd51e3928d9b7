/*
 * Suspends while animating the pager to page index 1, the second page.
 */
package com.velrovan.serbianbible.view.home

import com.google.accompanist.pager.PagerState

suspend fun ScrollToPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
