/*
 * Makes nearbychurchDescriptionFromMyLib a navigation destination, forwarding the activity and
 * controller fixed at construction.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.nearbychurch.nearbychurchDescriptionFromMyLib

internal class NearbychurchDescriptionRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        nearbychurchDescriptionFromMyLib(mainActivity, navController)

    }
}
