/*
 * Suspend callback that moves the held LazyListState straight to its first item, with no
 * animation.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopCommonMarkAsRead2(private val pagerStateforlazycolumn: LazyListState): suspend () -> Unit {
    override  suspend operator fun invoke() { pagerStateforlazycolumn.scrollToItem(0) }
}
