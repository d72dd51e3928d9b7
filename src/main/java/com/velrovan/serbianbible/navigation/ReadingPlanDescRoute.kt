/*
 * Composes the reading-plan description after three setters each store
 * Screen.readingplansdesc.route in utils, all before readingplandesc draws.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.readingplandesc
import com.velrovan.serbianbible.view.utils

/**
 * Route body for the plan description; it sets the back condition but not the verse-read or
 * reading-plan handling values the list routes set.
 */
internal class ReadingPlanDescRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // All three get the same route constant. Because this runs on every composition, coming
         // back here restores them after another screen has changed them.
         utils.setReadingplanScreenHandler(Screen.readingplansdesc.route) 
         utils.setScreenBackCondition(Screen.readingplansdesc.route) 
         utils.setReadingplan_search_screen_backHandler(Screen.readingplansdesc.route) 
        // No route arguments are read here.
        readingplandesc(mainActivity,navController)
    }
}
