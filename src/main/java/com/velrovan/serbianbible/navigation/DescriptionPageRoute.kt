/*
 * Serves description_page as a navigation destination, forwarding the activity and controller
 * captured at construction.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.nearbychurch.description_page

internal class DescriptionPageRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        description_page(mainActivity, navController)
    }
}
