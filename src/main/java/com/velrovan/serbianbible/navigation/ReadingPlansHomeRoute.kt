/*
 * Composes the reading-plans home screen after four utils setters record its route as the
 * reading-plan handler, verse-read value, plan-handling variable and search back handler.
 * OverAllReadingPlansRoute and PlansByCategoryRoute set the same four fields with their own
 * routes, so whichever composed last decides the shared values.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.readingplanshome
import com.velrovan.serbianbible.view.utils

/**
 * Route body for the reading-plans home; all four utils setters receive this same route.
 */
internal class ReadingPlansHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // These run before readingplanshome is called, so anything it reads while composing
        // already sees this route.
        utils.setReadingplanScreenHandler(Screen.readingplanshome.route)
        utils.setVersereadscreenvalue(Screen.readingplanshome.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.readingplanshome.route)
        utils.setReadingplan_search_screen_backHandler(Screen.readingplanshome.route)
        // Only the activity and controller reach the screen.
        readingplanshome(mainActivity,navController)
    }
}
