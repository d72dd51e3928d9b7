/*
 * Suspend callback that snaps the held list back to its first item without animation, so it must
 * be launched from a coroutine.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopNewDesign2(private val pagerStateforlazycolumn: LazyListState): suspend () -> Unit {
    override  suspend operator fun invoke() { pagerStateforlazycolumn.scrollToItem(0) }
}
