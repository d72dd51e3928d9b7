/*
 * Jumps the list to its first item at offset zero without animating.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollBookListToTop(lazyListState: LazyListState){
    lazyListState.scrollToItem(0, 0)
}
