/*
 * Composes the splash destination: registers the splash route and the "SplashScreen" back tag with
 * utils, then shows AnimationScreen with the nav controller and activity.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AnimationScreen
import com.velrovan.serbianbible.view.utils

class SplashRoute (
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    /**
     * Both utils setters run on every composition of this route, always before AnimationScreen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.splash.route)
        utils.setScreenBackCondition("SplashScreen")
        AnimationScreen(navController, mainActivity)
    }

}
