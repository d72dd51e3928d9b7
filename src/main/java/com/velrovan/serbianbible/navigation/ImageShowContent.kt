/*
 * Serves as the content function for the image show destination. It passes two route arguments, a
 * category id and a category name, to images after recording the route with setFindPrevious_Screen
 * and utils.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.Image.images
import com.velrovan.serbianbible.view.image.setFindPrevious_Screen
import com.velrovan.serbianbible.view.utils

class  ImageShowContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        setFindPrevious_Screen(Screen.imageshow.route)
        utils.setReadingplanScreenHandler(Screen.imageshow.route)
        utils.setScreenBackCondition("ImageScreen")
        // Each argument is read with ?. and then toString(), so a missing bundle or key reaches
        // images as the text "null" rather than as null, and no exception is thrown.
        images(MainActivity, navController, backStackEntry.arguments?.getString("imagecategoryid")
            .toString(),backStackEntry.arguments?.getString("imagecategoryname").toString(),

            composer, 72)
    }
}
