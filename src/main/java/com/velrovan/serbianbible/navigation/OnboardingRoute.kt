/*
 * Composes onboarding after pointing the reading-plan handler at the onboarding route and setting
 * a back condition. Like CompletedPlansRoute, it assigns the utils properties directly instead of
 * calling setters.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.onboarding
import com.velrovan.serbianbible.view.utils

/**
 * Takes navController before mainActivity, the reverse of the other classes here; a swapped call
 * fails to compile.
 */
class OnboardingRoute(private val navController: NavHostController,
                                 private val mainActivity: MainActivity) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry){

        // Written on every composition, before onboarding draws.
        utils.readingplanScreenHandler = Screen.onboard.route
        // A plain string, not a Screen route.
        utils.screenBackCondition = "SplashScreen"

        // Called in the same controller-first order the constructor uses.
        onboarding(navController,mainActivity)

    }

}
