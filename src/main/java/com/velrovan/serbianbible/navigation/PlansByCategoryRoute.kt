/*
 * Composes plansbycategory after setting the reading-plan handler, verse-read value, plan-handling
 * variable and search back handler to Screen.plansbycategory.route. The setters run first on every
 * composition, so each composition of the screen starts with these four pointing here.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.plansbycategory
import com.velrovan.serbianbible.view.utils

/**
 * Route body for plans by category; the category is not read from route arguments here.
 */
internal class PlansByCategoryRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // All four take this route and run before plansbycategory is composed.
         utils.setReadingplanScreenHandler(Screen.plansbycategory.route) 
         utils.setVersereadscreenvalue(Screen.plansbycategory.route) 
         utils.setScreenHandling_variableForReadingPlans(Screen.plansbycategory.route) 
         utils.setReadingplan_search_screen_backHandler(Screen.plansbycategory.route) 
        // Receives the activity and controller and nothing from the back-stack entry.
        plansbycategory(mainActivity,navController)
    }
}
