/*
 * Serves as the content function for the video show destination, forwarding category_id and
 * category_name from the route arguments to video_show.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.video.video_show

/**
 * Like VideoCategoryContent, this constructor takes the controller before the activity.
 */
class  VideoShowContent(val navController: NavHostController, private val MainActivity: MainActivity) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        utils.setReadingplanScreenHandler(Screen.videoshow.route)
        utils.setScreenBackCondition("videoshow")
        // Unlike the image screens, values are not turned into strings: a missing bundle throws at
        // !!, and a missing key reaches video_show as null.
        video_show(navController, MainActivity,
            backStackEntry.arguments!!.getString("category_id"),
            backStackEntry.arguments!!.getString("category_name"),
            composer, 72)
    }
}
