/*
 * Navigation options that pop the back stack to the home route with four null arguments. That is
 * the entry the reading screen opens with its stored place.
 */
package com.velrovan.serbianbible.view.home

import androidx.navigation.NavOptionsBuilder

import com.velrovan.serbianbible.navigation.Screen

internal object PopUpToHomeOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        // Kotlin writes null into a string as the text "null". The route is therefore
        // Screen.home.route followed by "/null /null /null /null".
        navigateBuilder.popUpTo(Screen.home.route +
                "/" + null + " /" + null
                + " /" + null + " /" + null)
    }

}
