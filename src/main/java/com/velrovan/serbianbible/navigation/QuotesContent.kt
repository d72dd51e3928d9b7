/*
 * Serves as the content function for the quotes destination: it takes no route arguments and
 * renders quotes after updating utils.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.image.quotes
import com.velrovan.serbianbible.view.utils

class  QuotesContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Only composer is passed on to quotes; the animation scope, back stack entry and trailing int
     * argument are not read.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        // The route and the QuotesScreen label are set before quotes is called.
        utils.setReadingplanScreenHandler(Screen.quotes.route)
        utils.setScreenBackCondition("QuotesScreen")
        quotes(MainActivity, navController, composer, 72)
    }
}
