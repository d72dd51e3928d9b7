/*
 * A callable that animates the pager back to its first page when invoked.
 */
package com.velrovan.serbianbible.view.home

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToFirstPage(private val scope: CoroutineScope,private val pagerState: PagerState):()->Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so a coroutine runs it; invoke returns before the scroll
        // ends.
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }
}
