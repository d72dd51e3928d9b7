/*
 * A singleton callback that calls timerViewModel's chapterChangeAdShow and is skipped while
 * timerViewModel is null.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

internal object ChapterAdShowAction : () -> Unit {
    override fun invoke() {
        timerViewModel?.chapterChangeAdShow()
    }
}
