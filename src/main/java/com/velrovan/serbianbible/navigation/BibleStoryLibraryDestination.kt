/*
 * Renders the bible story library screen when invoked, passing on the MainActivity and
 * NavHostController given at construction together with the current Composer.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bible_story.biblestory_mylibrary

internal class BibleStoryLibraryDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // The argument order here is activity first, then controller. This is the reverse of the
        // home destination's constructor and call.
        biblestory_mylibrary(mainActivity, navController, composer = composer)
    }
}
