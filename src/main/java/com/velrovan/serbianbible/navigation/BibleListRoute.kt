/*
 * Wraps bibleListScreen as the bibleList destination. SetUpNavigation creates this object and
 * calls invoke with scope and entry, and invoke forwards only the activity and controller.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bibleListScreen

/**
 * Constructor order is activity, then controller.
 */
class BibleListRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // bibleListScreen is composed with only the activity and controller; no shared utils
        // fields are updated first.
        bibleListScreen(mainActivity,navController)
    }
}
