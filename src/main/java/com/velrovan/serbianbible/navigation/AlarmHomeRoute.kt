/*
 * Connects the alarm home destination to alarmHomeScreen. Its invoke signature matches the other
 * route classes, so SetUpNavigation can call it with scope and entry, though only the constructor
 * values reach the screen.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AlarmScreens.alarmHomeScreen

class AlarmHomeRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // No utils fields are reset before alarmHomeScreen, so values set by earlier destinations
        // remain in place.
        alarmHomeScreen(mainActivity,navController)
    }
}
