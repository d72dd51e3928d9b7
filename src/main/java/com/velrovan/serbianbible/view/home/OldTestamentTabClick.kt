/*
 * Click handler that launches a coroutine in the given scope to run the suspending
 * ScrollToOldTestament, because invoke cannot suspend itself.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OldTestamentTabClick(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val tabIndex: MutableState<Int>,
    ) : () -> Unit {

    override fun invoke() {
        scope.launch {
            ScrollToOldTestament(listState, tabIndex)
        }
    }
}
