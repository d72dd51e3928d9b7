/*
 * Serves as the content function for the daily verse destination: each call records that route and
 * a back-condition label in utils, then renders daily_verse with the stored activity and
 * controller.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.daily_verse
import com.velrovan.serbianbible.view.utils

class  DailyVerseContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The animation scope, back stack entry and trailing int are not read; only the composer is
     * passed on to the screen function.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        utils.setReadingplanScreenHandler(Screen.daily_verse.route)
        utils.setScreenBackCondition("DailyVersScreen")
        daily_verse(MainActivity, navController, composer, 72)
    }
}
