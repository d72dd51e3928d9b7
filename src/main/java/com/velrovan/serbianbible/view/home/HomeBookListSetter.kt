/*
 * Sets bookListPopup.targetState to false, then has timerViewModel, if non-null, run
 * manualCheckConditionForAutoIntertial with HomeBookListTimerOpen and HomeBookListTimerClose as
 * callbacks.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

import kotlinx.coroutines.CoroutineScope

private val HomeBookListSetter: suspend CoroutineScope.() -> Unit = {
    bookListPopup.targetState = false // we are closing the book popup
    timerViewModel?.manualCheckConditionForAutoIntertial(HomeBookListTimerOpen, HomeBookListTimerClose)
}
