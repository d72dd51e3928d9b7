/*
 * Hides the book list popup, then runs the optional timer view model's manual check, setting its
 * loader state to OPEN on pass, otherwise CLOSE.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

fun closeBookListPopup() {
    bookListPopup.targetState = false
    timerViewModel?.manualCheckConditionForAutoIntertial(
        showIfPassed = { timerViewModel?.popupState(AutoIntertialLoaderstate.OPEN)},
        showIfNotPass = { timerViewModel?.popupState(AutoIntertialLoaderstate.CLOSE)})
}
