/*
 * Shows the favourite wallpapers screen, registering its route and the "wallapaperfavScreen" back
 * tag with utils, then passing the "index" argument from the back-stack entry as a string.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.wallpaper.wallpaperfavourite

class WallpaperFavouriteRoute (
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.wallapaperfav.route)
        utils.setScreenBackCondition("wallapaperfavScreen")
        // The !! throws if there is no arguments bundle; a missing "index" key becomes the text
        // "null" after toString.
        val index = backStackEntry.arguments!!.getString("index")
        wallpaperfavourite(navController, mainActivity, index.toString())
    }
}
