/*
 * Sets the back condition in utils, then shows markasread_list with the activity, the controller
 * and the index route argument.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bible_story.markasread_list
import com.velrovan.serbianbible.view.utils

internal class MarkasreadListRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // This is called during composition, so it runs again whenever this destination
        // recomposes.
        utils.setScreenBackCondition("markasread_list")
        // The safe call means a missing bundle or key gives the text null instead of throwing.
        val index = it.arguments?.getString("index").toString()
        markasread_list(mainActivity, navController, index)

    }
}
