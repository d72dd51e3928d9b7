/*
 * Renders the bible story home screen when invoked, as a function of animation scope, back-stack
 * entry, Composer and changed flags. It holds the NavHostController and MainActivity that it
 * passes on.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bible_story.bibleStoryHomeScreen

internal class BibleStoryHomeDestination(
    private val navController : NavHostController,
    private val mainActivity : MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int,Unit>{
override fun invoke(scope : AnimatedContentScope ,backStackEntry : NavBackStackEntry,composer: Composer,changed : Int) {
    // Passes only the two held references and the Composer, and reads no route arguments.
    bibleStoryHomeScreen(navController, mainActivity, composer = composer)

}
}
