package com.velrovan.serbianbible.view

import com.velrovan.serbianbible.navigation.timerViewModel

/**
 * Calls chapterChangeAdShow through a safe call, so it is a no-op while timerViewModel is null.
 */
val ShowChapterChangeAdNewDesign3: () -> Unit = {
    timerViewModel?.chapterChangeAdShow()
}
