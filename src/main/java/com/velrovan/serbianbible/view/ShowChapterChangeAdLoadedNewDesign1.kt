package com.velrovan.serbianbible.view

import com.velrovan.serbianbible.navigation.timerViewModel

/**
 * Prints a log line, then calls chapterChangeAdShow on timerViewModel, skipping the call while
 * timerViewModel is null.
 */
val ShowChapterChangeAdLoadedNewDesign1: () -> Unit = {
    println("onSuccess Loaded Call")
    timerViewModel?.chapterChangeAdShow()
}
