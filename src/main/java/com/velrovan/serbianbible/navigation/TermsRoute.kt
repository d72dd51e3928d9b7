/*
 * Shows the terms and conditions screen, recording its route with setFindPrevious_Screen and utils
 * plus the "termsandConditionScreen" back tag before composing TermsandCondition.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.TermsandCondition
import com.velrovan.serbianbible.view.image.setFindPrevious_Screen
import com.velrovan.serbianbible.view.utils

class TermsRoute (
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Here setFindPrevious_Screen is called before the utils setters, the reverse of
        // PrivacyRoute's order; all of them receive the same route string.
        setFindPrevious_Screen(Screen.termsandCondition.route)
        utils.setReadingplanScreenHandler(Screen.termsandCondition.route)
        utils.setScreenBackCondition("termsandConditionScreen")
        TermsandCondition(navController,mainActivity)
    }
}
