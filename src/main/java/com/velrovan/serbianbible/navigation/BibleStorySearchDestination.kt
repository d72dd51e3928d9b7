/*
 * Renders the bible story search screen when invoked, forwarding its held MainActivity and
 * NavHostController plus the Composer. It reads nothing from the back-stack entry.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bible_story.bibleStorySearchScreen

internal class BibleStorySearchDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // No route arguments are passed, so the search screen starts from the activity and
        // controller alone.
        bibleStorySearchScreen(
            mainActivity,
            navController,
            composer = composer
        )

    }
}
