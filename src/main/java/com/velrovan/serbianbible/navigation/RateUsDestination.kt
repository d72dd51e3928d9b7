/*
 * Renders the rate-us screen when invoked, forwarding the MainActivity and NavHostController fixed
 * at construction along with the current Composer.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.rateusscreen

internal class RateUsDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Neither route arguments nor the changed flags are passed, so the screen depends only on
        // the activity, controller and Composer.
        rateusscreen(
            mainActivity,
            navController,
            composer,
        )
    }
}
