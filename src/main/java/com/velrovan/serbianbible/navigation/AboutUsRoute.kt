/*
 * Renders the about-us destination: each time invoke runs, it records this screen's route and
 * back-condition tag with utils, then shows the AboutUs composable with the shared controller and
 * activity.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AboutUs
import com.velrovan.serbianbible.view.utils

class AboutUsRoute (
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    /**
     * The operator invoke lets an instance be called like a composable function; both utils
     * setters run before AboutUs is composed, on every recomposition too.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.AboutUs.route)
        utils.setScreenBackCondition("AboutUsScreen")
        AboutUs(navController, mainActivity)
    }
}
