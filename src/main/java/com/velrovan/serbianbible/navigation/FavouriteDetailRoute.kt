/*
 * Shows FavouriteDetail for its destination and needs only the navigation controller, so no
 * activity is held.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.view.bibleProduct.FavouriteDetail

internal class FavouriteDetailRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // The second argument is always null here, and route arguments are not forwarded.
        FavouriteDetail(navController,null)
    }
}
