/*
 * Serves as the content function for the library destination, which needs no route arguments and
 * does not read its back stack entry.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.myLibrary
import com.velrovan.serbianbible.view.utils

class  MyLibraryContent(private val MainActivity: MainActivity, val navController: NavHostController) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        requireBit: Int,
    ) {
        // Records the route and the libScreen label in utils before myLibrary runs, on every
        // invocation of this function.
        utils.setReadingplanScreenHandler(Screen.mylib.route)
        utils.setScreenBackCondition("libScreen")
        myLibrary(MainActivity, navController, composer, 72)
    }
}
