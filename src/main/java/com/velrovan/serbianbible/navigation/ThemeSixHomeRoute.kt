/*
 * Draws themesixhomeScreen after setting two utils back fields: the back condition gets this
 * destination's route and the back handler gets a fixed name. Both properties are assigned
 * directly rather than through setters.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.themesixhomeScreen
import com.velrovan.serbianbible.view.utils

class ThemeSixHomeRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController) {
    
    
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // Both back fields are set before themesixhomeScreen composes.
        utils.screenBackCondition = Screen.themesixhomeScreen.route
        // A literal, not a Screen route, so renaming the route leaves this value unchanged.
        utils.screenBackHandler = "themeSixHomeScreen"

        // Composed after both assignments, so these two fields name this screen when it draws.
        themesixhomeScreen(mainActivity,navController)
    }
}
