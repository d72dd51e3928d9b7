/*
 * Composes the image editor for the Imageedit route. It first records a back condition in utils,
 * then reads the index, indextext, booknum and chapternum path values from the entry and hands
 * them to Imageedit in that order.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.verseeditor.Imageedit

/**
 * Route body for the image editor; its four route arguments are passed on as nullable strings.
 */
internal class ImageEditRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // A literal rather than Screen.Imageedit.route, written on each composition before the
         // editor draws.
         utils.setScreenBackCondition("Imageeditor") 
        // `!!` throws when the entry has no argument bundle, but a single missing key still passes
        // null.
        Imageedit(
            navController,
            mainActivity,
            navBackStackEntry.arguments!!.getString("index"),
            navBackStackEntry.arguments!!.getString("indextext"),
            navBackStackEntry.arguments!!.getString("booknum"),
            navBackStackEntry.arguments!!.getString("chapternum")
        )
    }
}
