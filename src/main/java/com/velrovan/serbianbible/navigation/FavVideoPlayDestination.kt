/*
 * Shows the favourite video player screen when invoked. It first records the videofav route and
 * the "videofavScreen" back condition through utils, then calls favvideoplaydemo with the
 * activity, controller and Composer.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.video.favvideoplaydemo

internal class FavVideoPlayDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Both utils calls run on every invocation, ahead of favvideoplaydemo.
        utils.setReadingplanScreenHandler(Screen.videofav.route)
        utils.setScreenBackCondition("videofavScreen")
        // Unlike the ?. reads in the other destinations, !! throws a NullPointerException when the
        // entry has no arguments bundle. A missing key still gives the string "null".
        val imageurl2 = backStackEntry.arguments!!.getString("videoimage").toString()
        val videourl2 = backStackEntry.arguments!!.getString("id").toString()
        favvideoplaydemo(
            mainActivity, navController, composer
        )
    }
}
