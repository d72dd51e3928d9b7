/*
 * Toggles the home book list popup using shared state from utils and the home package. It picks a
 * testament page from the current book number. If the list is open, it scrolls the pager. If not,
 * it opens the list and scrolls the matching column to that book. A second step then closes an
 * open list or reopens it with the testament pager value set to 0. Errors in either step are only
 * printed.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.setAdView_CollapsibleBannerAds_HomeScreen_BookList
import com.velrovan.serbianbible.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used as a plain function value, so one instance can be passed where a no-argument callback is
 * expected.
 */
class HomeBookListAction(
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val pagerState: PagerState,
    private val oldTestmentBookLazyColumn: LazyListState,
    private val newTestmentBookLazyColumn: LazyListState
): () -> Unit {
    override fun invoke() {
        utils.apply {
            // On the reading plan description route, both toggle steps are skipped, but the
            // counter reset and the stored flag below still run.
            if(readingplanScreenHandler == Screen.readingplansdesc.route) {}
            else {

                if (objectForNavigationHelper == 1) {
                    objectForNavigationHelper = 0
                }
                try {
                    // Page 0 holds the Old Testament books (1..39), page 1 the New Testament
                    val value =
                        if (booknum.value < 39) 0
                        else 1

                    if (bookListPopup.currentState) {
                        scope.launch {
                            pagerScrollWhileBookListOpen(pagerState, value)
                        }
                    } else {
                        scope.launch {
                            pagerState.animateScrollToPage(value,)
                            setAdView_CollapsibleBannerAds_HomeScreen_BookList(null)
                            bookListPopup.targetState = true
                            if (value == 0) {
                                oldTestmentBookLazyColumn.animateScrollToItem(booknum.value,0)
                            } else {
                                newTestmentBookLazyColumn.animateScrollToItem(booknum.value,0)
                            }
                        }
                    }
                }
                catch (ex: Exception){ex.printStackTrace()}
                // Reads bookListPopup.currentState again, separately from the first block.
                try {
                    if (bookListPopup.currentState) {
                        scope.launch {
                            bookListPopup.targetState = false
                        }
                    } else {
                        scope.launch {
                            testmentpopuppagervalue.value = 0
                            setAdView_CollapsibleBannerAds_HomeScreen_BookList(null)
                            bookListPopup.targetState = true


                        }
                    }
                }
                catch (ex:Exception){ex.printStackTrace()}
            }
            // Runs on every path, storing true under onetimeshowhomescreen with the activity
            // passed to sharedHelper.
            counter.value = false
            sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)
        }
    }
}
