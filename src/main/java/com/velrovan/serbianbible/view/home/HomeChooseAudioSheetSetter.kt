/*
 * Sets chooseaudiotexttospeechsheet to false, then, if timerViewModel is non-null, calls
 * manualCheckConditionForAutoIntertial with HomeChooseAudioTimerOpen and
 * HomeChooseAudioTimerClose.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

import kotlinx.coroutines.CoroutineScope

internal val HomeChooseAudioSheetSetter: suspend CoroutineScope.() -> Unit = {
    chooseaudiotexttospeechsheet.value = false
    timerViewModel?.manualCheckConditionForAutoIntertial(HomeChooseAudioTimerOpen, HomeChooseAudioTimerClose)
}
