/*
 * Serves as the content function for the video play destination: it reads index and category_name1
 * from the route arguments and passes them to videoplaydemo after updating utils.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.video.videoplaydemo

class  VideoPlayContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        utils.setReadingplanScreenHandler(Screen.videoplay.route)
        utils.setScreenBackCondition("videoplay")
        // arguments!! throws NullPointerException when the entry has no bundle, while getString
        // can still return null for a missing key, and that null is passed on.
        val index = backStackEntry.arguments!!.getString("index")
        backStackEntry.arguments!!.getString("video_id")
        val categoryName = backStackEntry.arguments!!.getString("category_name1")
        videoplaydemo(MainActivity,navController,
            index,
            categoryName,
            composer, 72)
    }
}
