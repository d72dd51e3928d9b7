/*
 * Selects tab 1 before the suspending scroll, then animates the list back to its first item.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun ScrollToNewTestament(
    listState: LazyListState,
    tabIndex: MutableState<Int>
) {
    tabIndex.value = 1
    listState.animateScrollToItem(0)
}
