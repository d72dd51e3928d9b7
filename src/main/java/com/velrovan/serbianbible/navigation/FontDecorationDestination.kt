/*
 * Renders the font decoration screen when invoked, passing the MainActivity and NavHostController
 * held from construction and the Composer it is given.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.fontDecorationScreen

internal class FontDecorationDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // All three go positionally, so their order must match fontDecorationScreen's parameters:
        // activity, controller, composer.
        fontDecorationScreen(
            mainActivity,
            navController,
            composer,
        )
    }
}
