/*
 * Opens the verse image editor for a verse chosen by index, book and chapter, all read as strings
 * from the back-stack entry. Only the back tag "quotesImagecategory" is set; no route is given to
 * setReadingplanScreenHandler.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.verseeditor.verseimage

class VerseImageRoute (
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("quotesImagecategory")
        // Each !! throws if the entry has no arguments bundle; a missing key gives null, which
        // verseimage receives as is, without the toString step the other routes apply.
        val index = backStackEntry.arguments!!.getString("index")
        val bookNum = backStackEntry.arguments!!.getString("booknum")
        val chapterNum = backStackEntry.arguments!!.getString("chapternum")
        verseimage(mainActivity, navController, index, bookNum, chapterNum)
    }
}
