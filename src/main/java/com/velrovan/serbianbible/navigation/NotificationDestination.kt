/*
 * Renders the notification screen when invoked, handing on its held MainActivity and
 * NavHostController and the supplied Composer. Nothing is read from the back-stack entry.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.notificationScreen

internal class NotificationDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The arguments are positional: activity, controller, then Composer, matching the order in
        // which this class stores them.
        notificationScreen(
            mainActivity,
            navController,
            composer,
        )
    }
}
