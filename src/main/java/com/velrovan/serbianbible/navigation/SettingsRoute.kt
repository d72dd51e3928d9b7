/*
 * Binds the new settings destination to newSettingScreen. SetUpNavigation constructs this object
 * inside the destination's content and calls invoke with scope and entry, and neither is
 * forwarded.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.newSettingScreen

/**
 * Constructed activity first, controller second.
 */
class SettingsRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // Runs newSettingScreen on each composition of this destination without updating any
        // shared utils fields first.
        newSettingScreen(mainActivity,navController)
    }
}
