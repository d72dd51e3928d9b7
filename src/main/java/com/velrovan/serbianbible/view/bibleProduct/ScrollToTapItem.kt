/*
 * Passes the tab row state, tapped index and coroutine scope unchanged to
 * animateScrollAndCentralizeItem.
 */
package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.serbianbible.view.bible_story.animateScrollAndCentralizeItem
import kotlinx.coroutines.CoroutineScope

fun scrollToTapItem(lazyTapRow: LazyListState, index: Int, scope: CoroutineScope){
    animateScrollAndCentralizeItem(lazyTapRow, index, scope)
}
