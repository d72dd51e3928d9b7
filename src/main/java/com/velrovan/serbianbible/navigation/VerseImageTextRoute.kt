/*
 * Opens the same verseimage editor as VerseImageRoute, but takes the verse from the "indextext"
 * argument and sets the "quotesImage" back tag, so the two routes differ only in that key and tag.
 */
package com.velrovan.serbianbible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.verseeditor.verseimage

class VerseImageTextRoute (
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("quotesImage")
        // The "indextext" value fills the slot VerseImageRoute uses for "index"; book and chapter
        // are read the same way, and null values pass through unchanged.
        val indexText = backStackEntry.arguments!!.getString("indextext")
        val bookNum = backStackEntry.arguments!!.getString("booknum")
        val chapterNum = backStackEntry.arguments!!.getString("chapternum")
        verseimage(mainActivity, navController, indexText, bookNum, chapterNum)
    }
}
