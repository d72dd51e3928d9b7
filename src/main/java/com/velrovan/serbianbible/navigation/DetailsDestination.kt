/*
 * Opens the question detail screen for the entry it is invoked with. It pulls five string
 * arguments from the back-stack entry's bundle and hands them, with the held activity, controller
 * and Composer, to detailScreen. Every argument becomes a non-null String, so detailScreen never
 * receives null for any of them.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.bible_story.detailScreen

/**
 * The detail screen
 *
 * @param mainActivity The main activity
 * @param navController The navigation controller
 *
 */
internal class DetailsDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // A missing bundle or key makes getString yield null, and toString on that null gives the
        // text "null". So for a route without qid, questionId is "null" rather than empty, and the
        // same holds for the four reads below.
        val text = backStackEntry.arguments?.getString("qid").toString()
        val text2 = backStackEntry.arguments?.getString("index").toString()
        val text3 = backStackEntry.arguments?.getString("is_sub_category_avalilable").toString()
        val text4 = backStackEntry.arguments?.getString("subcatindex").toString()
        val text5 = backStackEntry.arguments?.getString("question_version").toString()

        detailScreen(
            mainActivity = mainActivity,
            navController = navController,
            questionId = text,
            index = text2,
            isSubCatAvalilable = text3,
            subcatindex = text4,
            questionVersion = text5,
            composer = composer
        )

    }
}
