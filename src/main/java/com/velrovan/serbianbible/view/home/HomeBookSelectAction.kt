/*
 * Handles a chapter pick in the book list. It resets the TTS verse position to 0, then saves the
 * chapter (index) and book (tempbooknumber) through utils.sharedHelper and copies them into
 * observable state. It also closes the popup if it is open, loads the chapter's first verse into
 * text, and scrolls the list to the top.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.ScrollToTopNewDesign3
import com.velrovan.serbianbible.view.reintializeThemeSevenIndexvalue
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeBookSelectAction(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val index: Int,
    private val marker: mark_viewModel,
    private val verModel: verse_viewModel,
    private val pagerStateforlazycolumn: LazyListState
) : () -> Unit {
    override fun invoke() {
        reintializeThemeSevenIndexvalue()

        // Reset TTS for new chapter
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
        // Reads back the value just written, so tts_index matches the stored value.
        tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)

        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)

        try {
            val currentState = bookListPopup.currentState
            // Only an open popup is flipped; its target state becomes false.
            if (currentState) {
                scope.launch {
                    bookListPopup.setTargetState(!currentState)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        counter.value = false
        verseIndex.value = 0

        utils.sharedHelper.putInt(mainActivity, utils.chapternum, index)
        chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)

        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, tempbooknumber)
        utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)

        // Must follow the two writes above, because finder and getverse read booknum and
        // chapernum.
        markbutton = marker.finder(utils.booknum.value, chapernum.value)

        val s = verModel.getverse(utils.booknum.value, chapernum.value, 0)
        // A null or empty verse becomes an empty AnnotatedString, so text always gets a value.
        val annotatedString = AnnotatedString(if (s.isNullOrEmpty()) "" else s)
        text.value = if (annotatedString.text.isEmpty()) AnnotatedString("") else annotatedString

        loaderforcommentry.value = true

        scope.launch {
            ScrollToTopNewDesign3(pagerStateforlazycolumn)()
        }
    }
}
