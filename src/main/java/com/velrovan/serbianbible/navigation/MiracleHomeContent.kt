/*
 * Serves as the content function for the miracle home destination: it records
 * Screen.miracelHome.route and the label miracleprayerhome in utils, then renders MiraclePrayers.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.MiraclePrayers
import com.velrovan.serbianbible.view.utils

class  MiracleHomeContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        // Both utils calls run before the screen function, so the route and label are already set
        // when MiraclePrayers is called.
        utils.setReadingplanScreenHandler(Screen.miracelHome.route)
        utils.setScreenBackCondition("miracleprayerhome")
        MiraclePrayers(MainActivity, navController, composer, 72)
    }
}
