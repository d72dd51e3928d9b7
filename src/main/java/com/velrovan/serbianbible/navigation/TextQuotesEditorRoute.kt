/*
 * Composes the text-quotes editor from its route's three path values. It records the route and a
 * literal back condition in utils, then reads imagecategoryid, imagecategoryname and index from
 * the entry with ?., so an entry lacking a bundle does not throw, unlike the !! reads in
 * ImageEditRoute.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.TextQuotes.textquoteseditor
import com.velrovan.serbianbible.view.utils

/**
 * Route body for the text-quotes editor; constructor order is activity then controller, unlike the
 * image editor and menu routes.
 */
internal class TextQuotesEditorRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable

    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
         // These calls sit in the composable body, so they repeat on every recomposition of this
         // route.
         utils.setReadingplanScreenHandler(Screen.textquoteseditor.route) 
         // A fixed name rather than Screen.textquoteseditor.route, the same pattern ImageEditRoute
         // and MenuRoute use for this setter.
         utils.setScreenBackCondition("textquoteseditor") 
        // Missing arguments are passed on as the text "null"
        textquoteseditor(
            mainActivity,
            navController,
            navBackStackEntry.arguments?.getString("imagecategoryid").toString(),
            navBackStackEntry.arguments?.getString("imagecategoryname").toString(),
            navBackStackEntry.arguments?.getString("index").toString()
        )
    }
}
