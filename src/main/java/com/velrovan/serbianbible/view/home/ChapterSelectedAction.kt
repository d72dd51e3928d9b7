/*
 * Runs when a chapter is picked. When online it may trigger an interstitial ad check, then resets
 * the toolbar offset, the bottom ad and the text-to-speech position, and closes the book list
 * popup. It stores the chosen chapter through sharedHelper and reloads the chapter, book, mark
 * state and the chapter's first verse text from the view models. Finally it flags the commentary
 * loader and scrolls the reading list to the top.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.ScrollToTopNewDesign2
import com.velrovan.serbianbible.view.AutoIntertialLoadEnbale_DurationCheck
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.readingScreenBottomAds
import com.velrovan.serbianbible.view.reintializeThemeSevenIndexvalue
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChapterSelectedAction(

    private val mainActivity: MainActivity,
    private val toolbarOffsetHeightPx : MutableState<Int>,
    private val marker: mark_viewModel,
    private val verModel: verse_viewModel,
    private val scope: CoroutineScope,
    private val loadinDialogAds : MutableState<Boolean>,

    private val pagerStateforlazycolumn: LazyListState

) : (Int) -> Unit {
    override fun invoke(verseno: Int) {
        try {

            // Ad checks run only with a connection; any exception is printed and the chapter
            // switch continues.
            if (checkForInternet(mainActivity)) {
                AutoIntertialLoadEnbale_DurationCheck(
                    mainActivity,
                    ChapterAdShowAction,
                    AdDisableAction(mainActivity, loadinDialogAds, scope))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        toolbarOffsetHeightPx.value=0
        readingScreenBottomAds = null

        reintializeThemeSevenIndexvalue()


        // The text-to-speech verse is reset to 0 in storage first, so tts_index is read back as 0.
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)

        tts_index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)

        utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen", true)

        try {
            // Hides the book list popup only if it is currently shown; errors are printed and
            // ignored.
            if (bookListPopup.currentState == true) {
                bookListPopup.targetState = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        counter.value = false

        verseIndex.value = 0

        utils.sharedHelper.putInt(
            mainActivity,
            utils.chapternum,
            verseno
        )

        // Chapter and book are read back from storage so shared state matches what was saved; the
        // book number itself is not changed here.
        chapernum.value = utils.sharedHelper.getInt(mainActivity, utils.chapternum)

        utils.booknum.value = utils.sharedHelper.getInt(mainActivity, utils.booknum_key)




        markbutton = marker.finder(utils.booknum.value, chapernum.value)

        var textval = verModel.getverse(
            utils.booknum.value,
            chapernum.value,
            0
        )




        var temp = AnnotatedString(if (textval.isNullOrEmpty()) "" else textval)
        text.value = if (temp.length == 0) AnnotatedString("") else temp



        loaderforcommentry.value = true

        scope.launch {
            ScrollToTopNewDesign2(pagerStateforlazycolumn)()
        }


    }
}
