/*
 * Turns true into an open event and false into a close event for the home bottom sheet; only
 * opening also calls holdAdsPopupisOpen on the timer view model, when it is set.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.navigation.timerViewModel

//Opens or closes the bottom sheet
class BottomSheetStateAction(

    private val homeViewmodelObj: homeViewmodel

) : (Boolean) -> Unit {
    override fun invoke(switchfromheaderorcontent: Boolean) {
        if (switchfromheaderorcontent == true) {
            homeViewmodelObj.modelBottomSheetStateChange(
                PopUpOpenCloseEvent.OPEN

            )
            timerViewModel?.holdAdsPopupisOpen()
        } else if (switchfromheaderorcontent == false) {
            homeViewmodelObj.modelBottomSheetStateChange(
                PopUpOpenCloseEvent.CLOSE

            )
        }
    }
}
