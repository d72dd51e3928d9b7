/*
 * Opens the commentary popup through the home view model, then calls holdAdsPopupisOpen on the
 * timer view model if it is set.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

class CommentaryPopupAction(

    private val homeViewmodelObj: homeViewmodel

) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.CommentryPopupEventHandle(
            PopUpOpenCloseEvent.OPEN

        )
        timerViewModel?.holdAdsPopupisOpen()
    }
}
