/*
 * Suspend lambda object that scrolls the held list instantly to item 0; callers need a coroutine
 * to invoke it.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopNewDesign1(private val pagerStateforlazycolumn: LazyListState): suspend () -> Unit {
    override  suspend operator fun invoke() { pagerStateforlazycolumn.scrollToItem(0) }
}
