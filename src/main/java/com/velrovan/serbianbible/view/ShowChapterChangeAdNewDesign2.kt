package com.velrovan.serbianbible.view

import com.velrovan.serbianbible.navigation.timerViewModel

/**
 * Callback value that triggers chapterChangeAdShow, or does nothing if timerViewModel is null.
 */
val ShowChapterChangeAdNewDesign2: () -> Unit = {
    timerViewModel?.chapterChangeAdShow()
}
