/*
 * Suspend callback that moves the held list directly to its first item, without animating the
 * scroll.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopNewDesign4(private val pagerStateforlazycolumn: LazyListState): suspend () -> Unit {
    override  suspend operator fun invoke() { pagerStateforlazycolumn.scrollToItem(0) }
}
