/*
 * Suspend function object that jumps the held list to index 0, with no scroll animation.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopNewDesign3(private val pagerStateforlazycolumn: LazyListState): suspend () -> Unit {
    override  suspend operator fun invoke() { pagerStateforlazycolumn.scrollToItem(0) }
}
