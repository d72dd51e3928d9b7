/*
 * Puts the verse comparison screen behind a navigation destination. The class keeps the activity
 * and controller given at construction. Each call of the instance draws versecompare with them,
 * whatever scope or back-stack entry it receives.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.versecompare.versecompare

class VerseCompareRoute(private val mainActivity: MainActivity,
                                  private val navController: NavHostController){

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backstackEntry: NavBackStackEntry){

        // versecompare gets only mainActivity and navController; any other input must come from
        // state outside this call.
        versecompare(mainActivity,navController)
    }
}
