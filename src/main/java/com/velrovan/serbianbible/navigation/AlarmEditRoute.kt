/*
 * Binds the alarm-edit destination to alarmEditScreen, passing the activity and controller it was
 * built with; the scope and back-stack entry are taken to fit the NavHost call but are not read.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AlarmScreens.alarmEditScreen

class AlarmEditRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // alarmEditScreen composes with utils state left exactly as it was before this
        // destination.
        alarmEditScreen(mainActivity,navController)
    }
}
