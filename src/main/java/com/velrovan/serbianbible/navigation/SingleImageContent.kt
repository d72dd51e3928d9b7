/*
 * Serves as the content function for the single image destination. It reads three string
 * arguments, index, value and id, from the back stack entry and hands them to singleimage.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.image.singleimage
import com.velrovan.serbianbible.view.utils

class  SingleImageContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        utils.setReadingplanScreenHandler(Screen.singleimage.route)
        // Shares the ImageScreen label with ImageShowContent; only the route recorded above
        // differs between the two.
        utils.setScreenBackCondition("ImageScreen")
        // Here index comes first, before the activity. As in ImageShowContent, a missing bundle or
        // key becomes the string "null".
        singleimage(backStackEntry.arguments?.getString("index").toString(),MainActivity, navController,
            backStackEntry.arguments?.getString("value").toString(),
            backStackEntry.arguments?.getString("id").toString(),
            composer, 576)
    }
}
