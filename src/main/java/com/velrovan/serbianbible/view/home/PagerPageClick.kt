/*
 * Click handler that launches a coroutine in the given scope to run ScrollToPage, animating the
 * pager to its second page.
 */
package com.velrovan.serbianbible.view.home

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    ) : () -> Unit  {
    override fun invoke() {
        scope.launch {
            ScrollToPage(pagerState)
        }
    }
}
