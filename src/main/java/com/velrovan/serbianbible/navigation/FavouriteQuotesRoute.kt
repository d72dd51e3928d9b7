/*
 * Records this destination in utils, then shows favouritequotes with the index route argument.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.image.favouritequotes
import com.velrovan.serbianbible.view.utils

internal class FavouriteQuotesRoute(private val navController: NavHostController, private val mainActivity: MainActivity){

    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Both setters run during composition, so they repeat on every recomposition of this
        // destination.
        utils.setReadingplanScreenHandler(Screen.fav.route)
        utils.setScreenBackCondition("FavScreen")
        // The !! throws if there is no arguments bundle; a missing index becomes the text null
        // through toString.
        val index = it.arguments!!.getString("index").toString()
        favouritequotes(navController, mainActivity, index)

    }
}
