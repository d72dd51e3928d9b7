/*
 * Sends an open event for the settings menu to the home view model.
 */
package com.velrovan.serbianbible.view.home

//Setting Popup Action
class SettingMenuAction(

    private val homeViewmodelObj: homeViewmodel

) : () -> Unit {
    override fun invoke() {
        homeViewmodelObj.SettingMenuEventHandler(
            PopUpOpenCloseEvent.OPEN

        )
    }
}
