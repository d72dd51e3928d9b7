/*
 * Moves a reading-plan view one entry back through versereader, then may run an ad check. invoke
 * first updates shared package-level state (indexvalue, dayTaskIncreament, chapernum,
 * utils.booknum, currentday) and the mark-as-read colour. It then launches a coroutine that
 * scrolls the verse list to the entry's starting verse. The ad step runs on every invocation, even
 * when the index is already at the first entry.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.serbianbible.Entity.roomEntity.verse
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.AutoIntertialDisableNewDesign1
import com.velrovan.serbianbible.view.ShowChapterChangeAdNewDesign1
import com.velrovan.serbianbible.view.AutoIntertialLoadEnbale_DurationCheck
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.readingplans.currentday
import com.velrovan.serbianbible.view.readingplans.planId
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.serbianbible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreviousReadingAction(
    private val readplanPlandetailsViewmodel_obj: readingplanactivity_viewmodel,
    private val versereader: List<planday_activity>,
    private val markasreadcolor: MutableState<Color>,
    private val readingplans_daysdetails_and_status_viewmodel_obj: readingplans_daysdetails_and_status_viewmodel,
    private val verModel: verse_viewModel,
    private val scope: CoroutineScope,
    private val mainActivity: MainActivity,
    private val pagerStateforlazycolumn: LazyListState,
    private val loadinDialogAds: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // At the first entry nothing moves or scrolls, and only the ad step below still runs.
        if (indexvalue.value != 0) {
            indexvalue.value = indexvalue.value - 1
            // dayTaskIncreament counts down within a day. When it reaches 1, it is refilled with
            // the number of plan activities for the newly selected entry's day; otherwise it drops
            // by one.
            if (dayTaskIncreament.value == 1) {
                dayTaskIncreament.value =
                    readplanPlandetailsViewmodel_obj.getParticularPlanactivityandParticularday(
                        planId,
                        if (versereader.isEmpty()) 0 else versereader[indexvalue.value].day
                    ).size
            } else {
                dayTaskIncreament.value = dayTaskIncreament.value - 1
            }
            // The colour is green if this plan, day, book, chapter and verse combination is
            // recorded as read, and white otherwise.
            markasreadcolor.value =
                if (readingplans_daysdetails_and_status_viewmodel_obj.checkIftheVerseisRead(
                        planId,
                        versereader[indexvalue.value].day,
                        versereader[indexvalue.value].booknum,
                        versereader[indexvalue.value].chapternum,
                        versereader[indexvalue.value].versenum
                    )
                ) Color.Green else Color.White
            currentday = versereader[indexvalue.value].day
            // Collect the chapter's verse numbers so the scroll target below can be checked
            // against them.
            val iterable: Iterable<verse> = verModel.getparticularChaperversecount(
                versereader[indexvalue.value].booknum.toInt(),
                versereader[indexvalue.value].chapternum.toInt()
            )
            val versenums = ArrayList<Int>()
            for (verse1 in iterable) {
                versenums.add(verse1.verse_num)
            }
            utils.booknum.value = versereader[indexvalue.value].booknum.toInt()
            chapernum.value = versereader[indexvalue.value].chapternum.toInt()
            // The coroutine reads indexvalue.value when it runs, not when it is launched. A
            // versenum such as "5-10" gives 5 - 1 = 4, which is used only if 4 appears in
            // versenums. An empty versenum or a missing value scrolls to item 0.
            scope.launch {
                var startVerseIndex = 0
                val currentValue = versereader[indexvalue.value].versenum.split("-")
                if (!versereader[indexvalue.value].versenum.isEmpty() && versenums.contains(
                        currentValue[0].toInt() - 1
                    )
                ) {
                    startVerseIndex = currentValue[0].toInt() - 1
                } else {
                    startVerseIndex = 0
                }

                pagerStateforlazycolumn.animateScrollToItem(
                    startVerseIndex
                )
            }
        }
        // This step needs a network connection. Any exception from the check or the ad call is
        // printed and swallowed, and invoke then returns normally.
        try {
            if (checkForInternet(mainActivity)) {
                AutoIntertialLoadEnbale_DurationCheck(mainActivity, ShowChapterChangeAdNewDesign1,
                    AutoIntertialDisableNewDesign1(mainActivity, loadinDialogAds, scope))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
