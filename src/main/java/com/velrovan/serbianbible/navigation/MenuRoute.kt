/*
 * Draws the menu screen once three utils values are in place: the reading-plan handler receives
 * the menu route constant, while the back condition and back handler receive fixed names.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.menuscreen
import com.velrovan.serbianbible.view.utils

/**
 * Route body for the menu; it records three values in utils before drawing.
 */
internal class MenuRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // Rewritten on every composition, so returning to the menu replaces whatever another
         // screen stored here.
         utils.setReadingplanScreenHandler(Screen.menu.route) 
         // These two setters take literal names, not the route constant.
         utils.setScreenBackCondition("MenuScreen") 
         utils.setScreenBackHandler("Menu") 
        menuscreen(
            navController,
            mainActivity
        )
    }
}
