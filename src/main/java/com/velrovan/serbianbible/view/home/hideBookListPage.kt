/*
 * Suspends until the pager reaches currentIndex, and only then hides the book list popup.
 */
package com.velrovan.serbianbible.view.home

import com.google.accompanist.pager.PagerState

suspend fun hideBookListPage(pagerState: PagerState, currentIndex:Int){
    pagerState.animateScrollToPage(currentIndex,)
    bookListPopup.targetState = false
}
