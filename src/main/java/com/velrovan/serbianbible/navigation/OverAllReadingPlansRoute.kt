/*
 * Draws the list of all reading plans after four utils setters point their fields at its route.
 * All four run before overAllreadingPlans, so it composes with the fields already naming this
 * destination; the entry and scope go unused.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.overAllreadingPlans
import com.velrovan.serbianbible.view.utils

/**
 * Route body for all reading plans; it sets the same four values as the home and category routes.
 */
internal class OverAllReadingPlansRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // Each setter runs again on every recomposition, not only when the route is entered.
         utils.setScreenHandling_variableForReadingPlans(Screen.overAllreadingPlans.route) 
         utils.setReadingplanScreenHandler(Screen.overAllreadingPlans.route) 
         utils.setVersereadscreenvalue(Screen.overAllreadingPlans.route) 
         utils.setReadingplan_search_screen_backHandler(Screen.overAllreadingPlans.route) 
        // Only the activity and controller are passed; no plan or category value comes from this
        // route.
        overAllreadingPlans(mainActivity,navController)
    }
}
