package com.velrovan.serbianbible.view

import com.velrovan.serbianbible.navigation.timerViewModel

/**
 * Calls chapterChangeAdShow on timerViewModel; nothing happens while timerViewModel is null.
 */
val ShowChapterChangeAdNewDesign1: () -> Unit = {
     timerViewModel?.chapterChangeAdShow()
}
