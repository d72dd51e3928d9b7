/*
 * Draws the plan search screen after three utils setters record
 * Screen.readingplansearchScreen.route as the reading-plan handler, verse-read value and
 * plan-handling variable. The search back handler keeps whatever value the last plan route wrote,
 * such as the home or category list.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.readingplansearchScreen
import com.velrovan.serbianbible.view.utils

/**
 * Route body for reading-plan search; it does not call the search back-handler setter that the
 * other plan routes call.
 */
internal class ReadingPlanSearchRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // These are set before readingplansearchScreen is composed.
         utils.setReadingplanScreenHandler(Screen.readingplansearchScreen.route) 
         utils.setVersereadscreenvalue(Screen.readingplansearchScreen.route) 
         utils.setScreenHandling_variableForReadingPlans(Screen.readingplansearchScreen.route) 
        // No search query and no entry argument is passed, only the activity and controller.
        readingplansearchScreen(mainActivity,navController)
    }
}
