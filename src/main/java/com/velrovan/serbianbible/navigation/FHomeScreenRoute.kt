/*
 * Draws FHomeScreen for its navigation destination using the stored activity and controller.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.nearbychurch.FHomeScreen

internal class FHomeScreenRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        FHomeScreen(mainActivity, navController)
    }
}
