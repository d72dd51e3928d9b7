/*
 * Renders the reset screen when invoked, passing its held MainActivity, NavHostController and the
 * given Composer positionally to resetScreen.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.resetScreen

internal class ResetDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
// Nothing from the back-stack entry is read, so navigating here needs no route arguments.
resetScreen(mainActivity, navController, composer)
}
}
