/*
 * Draws the active reading plan screen. Before drawing, it stores this route through four utils
 * setters, then composes activePlanScreen with the activity and navController.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.activePlanScreen
import com.velrovan.serbianbible.view.utils

/**
 * Route body for the active plan; it records this route in the same four utils values as the home,
 * category and all-plans routes.
 */
internal class ActivePlanRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * scope and navBackStackEntry are accepted to fit the route signature but are not read in this
     * body.
     */
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // Repeated on each recomposition, because it sits in the composable body.
         utils.setReadingplanScreenHandler(Screen.activePlanScreen.route) 
         utils.setVersereadscreenvalue(Screen.activePlanScreen.route) 
         utils.setScreenHandling_variableForReadingPlans(Screen.activePlanScreen.route) 
         utils.setReadingplan_search_screen_backHandler(Screen.activePlanScreen.route) 
        // Runs after the four setters, so the stored values already name the active plan route
        // when the screen composes.
        activePlanScreen(mainActivity,navController)
    }
}
