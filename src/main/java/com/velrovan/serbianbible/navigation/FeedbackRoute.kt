/*
 * Opens the feedback screen, passing along the name of the screen it was reached from, read from
 * the back-stack entry's "screenName" argument.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.feedback
import com.velrovan.serbianbible.view.utils

class FeedbackRoute (
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.feedback.route)
        utils.setScreenBackCondition("FeedbackScreen")
        // The !! throws a NullPointerException if the entry has no arguments bundle; a bundle
        // without "screenName" instead gives null, which toString below turns into the text
        // "null".
        val index = backStackEntry.arguments!!.getString("screenName")
        feedback(navController, mainActivity, index.toString())
    }
}
