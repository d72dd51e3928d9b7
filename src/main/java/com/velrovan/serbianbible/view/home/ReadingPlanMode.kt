/*
 * Plan reading runs on shared top-level state. indexvalue picks the current entry in the list that
 * getPlanactivity returns for planId. show() copies that entry's book and chapter into
 * utils.booknum and chapernum, so the verse list switches chapter, and then scrolls the list to
 * the entry's first verse. Mark as read stores the status; once every reading of the day is read,
 * a day dialog opens. Its OK compares done days with the plan's distinct days and may raise the
 * plan dialog, whose button runs ReadingPlanCompleteAction. Nothing here composes unless
 * isReadingPlanMode holds.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.readingplanOneDayCompleted
import com.velrovan.serbianbible.view.readingplans.currentday
import com.velrovan.serbianbible.view.readingplans.planId
import com.velrovan.serbianbible.view.readingplans.readingLabel
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.launch

// The reading screen's plan mode (a plan's day opened from readingplandesc): the plan's readings one by one, previous
// and next, mark as read, the finished day and, after the last day, the finished plan.

/** Position in the plan's readings, all days in order. */
val indexvalue = mutableStateOf(0)

/** 1-based position within the current day. */
val dayTaskIncreament = mutableStateOf(1)

val startIndex = mutableStateOf(-1)

/** Shows the plan-completed dialog. */
val plancompleted_all_home = mutableStateOf(false)

/**
 * True only while utils.readingplanScreenHandler equals the readingplansdesc route, so opening the
 * reading screen from anywhere else leaves the bar hidden.
 */
fun isReadingPlanMode() = utils.readingplanScreenHandler == Screen.readingplansdesc.route

@Composable
fun ReadingPlanModeBar(
    mainActivity: MainActivity,
    navController: NavHostController,
    pagerStateforlazycolumn: LazyListState,
    verModel: verse_viewModel,
    loadinDialogAds: MutableState<Boolean>
) {
    // Outside plan mode the bar draws nothing and loads no view models or readings.
    if (!isReadingPlanMode()) return
    val activityVm: readingplanactivity_viewmodel = viewModel()
    val statusVm: readingplans_daysdetails_and_status_viewmodel = viewModel()
    val popupVm: popupimageEntity_viewmodel = viewModel()
    // Keyed on planId, so the readings are fetched again only when another plan is opened, not on
    // every recomposition.
    val versereader = remember(planId) { activityVm.getPlanactivity(planId) }
    // An index outside the list hides the bar rather than throwing. That covers a plan with no
    // readings, or an index left over from a longer plan.
    if (indexvalue.value !in versereader.indices) return
    val scope = rememberCoroutineScope()
    val markasreadcolor = remember { mutableStateOf(Color.White) }
    val dayDone = remember { mutableStateOf(0) }
    // Kept in remember so Previous keeps one handler across recompositions, sharing the same list,
    // colour state and scroll state as Next.
    val previous = remember { PreviousReadingAction(activityVm, versereader, markasreadcolor, statusVm, verModel, scope, mainActivity, pagerStateforlazycolumn, loadinDialogAds) }
    // The colour is green if the status view model already has this day, book, chapter and verse
    // range as read. A range such as "3-7" is split into ["3", "7"], and the scroll action gets
    // those parts with the chapter's verse numbers to find where the reading starts.
    val show: () -> Unit = {
        val r = versereader[indexvalue.value]
        markasreadcolor.value = if (statusVm.checkIftheVerseisRead(planId, r.day, r.booknum, r.chapternum, r.versenum)) Color.Green else Color.White
        utils.booknum.value = r.booknum.toInt()
        chapernum.value = r.chapternum.toInt()
        val versenums = ArrayList(verModel.getparticularChaperversecount(r.booknum.toInt(), r.chapternum.toInt()).map { it.verse_num })
        scope.launch { ScrollToStartVerseAction(pagerStateforlazycolumn, versereader, versenums, r.versenum.split("-")).scrollToStartVerse() }
    }
    // Runs once when the bar first appears, so the verse list opens on the current reading without
    // a tap.
    LaunchedEffect(Unit) { show() }
    val r = versereader[indexvalue.value]
    Column(Modifier.fillMaxWidth().background(Color(0xFFEFEBE9)).padding(8.dp)) {
        // Arguments are day, position in the day, readings in that day, and the label. For
        // readings on days [1, 1, 2] at index 1, that is day 1, reading 2 of 2.
        Text(stringResource(R.string.plans_reading, r.day, dayTaskIncreament.value, versereader.count { it.day == r.day }, readingLabel(r.booknum, r.chapternum, r.versenum)))
        Row {
            TextButton(onClick = previous) { Text(stringResource(R.string.plans_previous)) }
            // After storing the read mark, dayDone is set to the day number only when the whole
            // day is done; any value but 0 opens the day dialog below.
            Button(onClick = {
                statusVm.markAsRead(r)
                markasreadcolor.value = Color.Green
                if (statusVm.isDayDone(planId, r.day)) dayDone.value = r.day
            }, colors = ButtonDefaults.buttonColors(backgroundColor = markasreadcolor.value, contentColor = Color.Black)) {
                Text(stringResource(R.string.plans_mark_read))
            }
            // Next does nothing on the last reading, so indexvalue never goes past the list.
            TextButton(onClick = {
                if (indexvalue.value < versereader.size - 1) {
                    indexvalue.value = indexvalue.value + 1
                    // The day is compared with currentday before 117 updates it, so this order
                    // matters. With days [1, 1, 2], moving from index 1 to 2 sees day 2 ≠ 1 and
                    // resets the position to 1.
                    dayTaskIncreament.value = if (versereader[indexvalue.value].day != currentday) 1 else dayTaskIncreament.value + 1
                    currentday = versereader[indexvalue.value].day
                    show()
                }
            }) { Text(stringResource(R.string.plans_next)) }
        }
    }
    // dayDone doubles as the dialog switch: 0 means no dialog, so a day numbered 0 would never
    // show one.
    if (dayDone.value != 0) {
        // An empty onDismissRequest means only OK closes it. OK clears dayDone, and the plan
        // counts as finished when done days equal distinct days, e.g. 30 of 30.
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.plans_day_done, dayDone.value)) },
            text = { readingplanOneDayCompleted(mainActivity, popupVm) },
            confirmButton = {
                TextButton(onClick = {
                    dayDone.value = 0
                    if (statusVm.doneDays(planId) == versereader.map { it.day }.distinct().size) plancompleted_all_home.value = true
                }) { Text(stringResource(R.string.plans_ok)) }
            }
        )
    }
    // This flag is top-level rather than remembered, so it outlives the bar; only the button's
    // ReadingPlanCompleteAction leaves this dialog.
    if (plancompleted_all_home.value) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.plans_plan_done)) },
            confirmButton = { TextButton(onClick = ReadingPlanCompleteAction(statusVm, navController)) { Text(stringResource(R.string.plans_done)) } }
        )
    }
}
