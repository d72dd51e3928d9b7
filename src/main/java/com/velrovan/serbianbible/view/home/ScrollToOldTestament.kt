/*
 * Selects tab 0 first, then suspends while animating the list back to its first item.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToOldTestament(
    listState: LazyListState,
    tabIndex: MutableState<Int>
) {
    tabIndex.value = 0
    listState.animateScrollToItem(0)
}
