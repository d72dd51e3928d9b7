/*
 * Same as SettingMenuAction: sends a settings menu open event to the home view model.
 */
package com.velrovan.serbianbible.view.home

//Setting Popup Action
class SettingMenuFromChapterAction(

    private val homeViewmodelObj: homeViewmodel

    ) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.SettingMenuEventHandler(
            PopUpOpenCloseEvent.OPEN

        )
    }
}
