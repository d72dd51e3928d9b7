/*
 * Shows ProductHome for its destination using only the navigation controller.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.view.bibleProduct.ProductHome

internal class ProductHomeRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // Passes null as the second argument on every composition, and route arguments are
        // ignored.
        ProductHome(navController,null)

    }
}
