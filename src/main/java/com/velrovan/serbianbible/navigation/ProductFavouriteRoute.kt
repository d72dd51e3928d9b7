/*
 * Shows ProductFavourite for its destination and holds only the navigation controller.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.view.bibleProduct.ProductFavourite

internal class ProductFavouriteRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        // Null is always passed as the second argument, and the back stack entry is not used.
        ProductFavourite(navController,null)
    }
}
