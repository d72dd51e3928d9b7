/*
 * Unless utils.readingplanScreenHandler equals Screen.readingplansdesc.route, toggles the book
 * list popup and scrolls the pager to the testament page of utils.booknum, all inside coroutines
 * launched on the given scope. A shown popup is closed after the pager scroll; a hidden one opens
 * after clearing the banner reference, and the matching lazy column scrolls to the book.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState

import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.adView_CollapsibleBannerAds_HomeScreen_BookList
import com.velrovan.serbianbible.view.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HomePagerScrollAction
    constructor(
        private val scope: CoroutineScope,
        private val pagerState: PagerState,
        private val oldtestmentbooklazycolumn: LazyListState,
        private val newtestmentbooklazycolumn: LazyListState,
    ): () -> Unit{
    override fun invoke() {
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route){
            if (objectForNavigationHelper == 1) {
                objectForNavigationHelper = 0
            }
            try {
                // books before index 39 are on the Old Testament page
                val currentPage = if(utils.booknum.value < 39) 0 else 1

                // targetState is set only after the pager animation ends, so the popup keeps its
                // old state while scrolling.
                if (bookListPopup.currentState) {
                    scope.launch {
                        pagerState.animateScrollToPage(currentPage)
                        bookListPopup.targetState = false
                    }
                } else {

                    scope.launch {
                        pagerState.animateScrollToPage(currentPage)
                        adView_CollapsibleBannerAds_HomeScreen_BookList = null
                        bookListPopup.targetState = true

                        // For example, booknum 10 selects page 0 and scrolls
                        // oldtestmentbooklazycolumn to item 10.
                        if (currentPage == 0){
                            oldtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
                        }
                        else{
                            newtestmentbooklazycolumn.animateScrollToItem(utils.booknum.value)
                        }
                    }
                }
            }catch (e:Exception){e.printStackTrace()}
            // currentState has not changed yet, so a hidden popup gets a second coroutine that
            // also opens it.
            try {
                if (!bookListPopup.currentState) scope.launch {
                    adView_CollapsibleBannerAds_HomeScreen_BookList = null
                    bookListPopup.targetState = true
                }
            }catch (e:Exception){e.printStackTrace()}
        }

    }
}
