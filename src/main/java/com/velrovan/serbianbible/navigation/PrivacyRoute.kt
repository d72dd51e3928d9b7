/*
 * Shows the privacy policy: it hands the privacy route to utils and to setFindPrevious_Screen,
 * sets the "privacyScreen" back tag, then composes Privacypolicy with the controller and activity.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.Privacypolicy
import com.velrovan.serbianbible.view.image.setFindPrevious_Screen
import com.velrovan.serbianbible.view.utils

class PrivacyRoute (
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.privacy.route)
        utils.setScreenBackCondition("privacyScreen")
        // setFindPrevious_Screen gets the same route string as the utils handler above, so both
        // record this screen.
        setFindPrevious_Screen(Screen.privacy.route)
        Privacypolicy(navController,mainActivity)
    }
}
