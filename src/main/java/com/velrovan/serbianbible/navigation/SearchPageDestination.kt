/*
 * Opens the search page. Each invocation sets the back condition "search_page" through utils and
 * reads qid and index from the back-stack entry as strings. It then passes them with the activity,
 * controller and Composer to search_page.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bible_story.search_page
import com.velrovan.serbianbible.view.utils

internal class SearchPageDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        utils.setScreenBackCondition("search_page")
        // A missing bundle or key turns into the string "null" via toString; for example, a route
        // with no index gives index = "null".
        val text = backStackEntry.arguments?.getString("qid").toString()
        val text2 = backStackEntry.arguments?.getString("index").toString()
        search_page(mainActivity = mainActivity, navController = navController, questionId = text, index = text2, composer = composer)
    }
}
