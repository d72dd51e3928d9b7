/*
 * Renders the theme colour selection screen when invoked, forwarding the MainActivity and
 * NavHostController held from construction and the Composer it receives.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.themeColorSelectScreen

internal class ThemeColorSelectDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The arguments are passed positionally in activity, controller, Composer order, and the
        // scope and back-stack entry are not consulted.
        themeColorSelectScreen(
            mainActivity,
            navController,
            composer,
        )
    }
}
