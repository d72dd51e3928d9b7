/*
 * Serves as the content function for the video category destination: it records its route and
 * label in utils and then renders videocategory.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.video.videocategory

/**
 * The constructor takes the NavHostController first and the activity second, the reverse of most
 * classes here, so positional calls must follow this order.
 */
class  VideoCategoryContent(val navController: NavHostController, private val MainActivity: MainActivity) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        utils.setReadingplanScreenHandler(Screen.videocategory.route)
        utils.setScreenBackCondition("videocategory")
        videocategory(navController, MainActivity, composer, 72)
    }
}
