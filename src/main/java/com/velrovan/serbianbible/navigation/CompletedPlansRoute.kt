/*
 * Draws the completed-plans list after writing its route into four shared utils fields, so code
 * that reads those fields afterwards sees completedPlans as their current value. The scope and
 * entry are unused.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.readingplans.completedPlans
import com.velrovan.serbianbible.view.utils

class CompletedPlansRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){


    /**
     * Runs on each recomposition, so these assignments repeat every time, not only on first entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // These are the same four fields the other plan list routes set; leaving one out would
        // keep whatever value a previous route stored there.
        utils.readingplanScreenHandler = Screen.completedPlans.route
        utils.versereadscreenvalue = Screen.completedPlans.route
        utils.screenHandling_variableForReadingPlans = Screen.completedPlans.route
        utils.readingplan_search_screen_backHandler = Screen.completedPlans.route

        // Called last, so it composes with the fields above already holding its route.
        completedPlans(mainActivity,navController)

    }

}
