/*
 * Adapts a pager state into a function that returns its current page index on every call.
 */
package com.velrovan.serbianbible.view.home

import com.google.accompanist.pager.PagerState

internal class CurrentTestamentPage(private val pagerState: PagerState) : () -> Int {
    override operator fun invoke(): Int {
        return pagerState.currentPage
    }
}
