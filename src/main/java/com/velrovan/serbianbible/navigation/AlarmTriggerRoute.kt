/*
 * Composes alarmTriggerScreen for the alarm-trigger route, forwarding the stored activity and
 * controller. This destination has no route arguments, so the back-stack entry is accepted and
 * left unused.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AlarmScreens.alarmTriggerScreen

/**
 * Activity first, then controller, matching the call in SetUpNavigation.
 */
class AlarmTriggerRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // Nothing is assigned to utils here, so alarmTriggerScreen runs with the shared fields as
        // previously set.
        alarmTriggerScreen(mainActivity,navController)
    }
}
