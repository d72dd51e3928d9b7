/*
 * Shows a plan's description and its readings grouped by day. Before the plan is started the
 * readings come from the server; afterwards they come from the stored planday_activity rows. Start
 * copies the server readings into rows through startPlan and reads them back, which switches the
 * screen to started mode: a progress line replaces the button, days become tappable and finished
 * days get a check mark. Tapping a day calls openPlanDay, which sets the shared reading position
 * and plan flags before navigating to the home route. readingLabel turns the stored numbers into a
 * readable reference.
 */
package com.velrovan.serbianbible.view.readingplans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.bibleDao
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.readingplan
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.home.chapernum
import com.velrovan.serbianbible.view.home.dayTaskIncreament
import com.velrovan.serbianbible.view.home.indexvalue
import com.velrovan.serbianbible.view.serverList
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel

/** A plan's description and days. Start saves the days as planday_activity rows; a started plan's day opens the reading screen. */
@Composable
fun readingplandesc(mainActivity: MainActivity, navController: NavHostController) {
    val plan = selectedPlan
    val activityVm: readingplanactivity_viewmodel = viewModel()
    val statusVm: readingplans_daysdetails_and_status_viewmodel = viewModel()
    // The stored rows decide the mode: an empty list means the plan is not started.
    var started by remember { mutableStateOf(activityVm.getPlanactivity(planId)) }
    // The server is asked only while nothing is stored. Once the plan is started, fromServer is
    // null.
    val fromServer = if (started.isEmpty()) serverList(planId) { planDetailsApi().planDays(planId) } else null
    // Stored rows are turned back into PlanReading, so both sources feed the same grouping below.
    val readings = if (started.isNotEmpty()) started.map { PlanReading(it.day, it.booknum, it.chapternum, it.versenum) } else fromServer
    // groupBy keeps days in the order they first appear, so readings for days 1, 1, 2 give [(1,
    // [a, b]), (2, [c])]. days.size counts distinct days, and Start stores that count as the
    // plan's length.
    val days = readings?.groupBy { it.day }?.toList() ?: emptyList()
    Column {
        PlanTopBar(plan?.plan_name ?: "", navController)
        if (!plan?.description.isNullOrEmpty()) Text(plan!!.description, Modifier.padding(16.dp))
        if (started.isEmpty()) {
            // The button stays disabled until at least one day is present. That means readings is
            // non-null whenever it can be clicked.
            Button(enabled = days.isNotEmpty(), modifier = Modifier.padding(16.dp), onClick = {
                activityVm.startPlan(
                    readingplan(planId, plan?.plan_name ?: "", days.size),
                    readings!!.map { planday_activity(planId = planId, day = it.day, booknum = it.booknum, chapternum = it.chapternum, versenum = it.versenum) }
                )
                started = activityVm.getPlanactivity(planId)
            }) { Text(stringResource(R.string.plans_start)) }
        } else {
            // Done days are counted against the number of distinct days in the stored rows.
            Text(stringResource(R.string.plans_progress, statusVm.doneDays(planId), days.size), Modifier.padding(16.dp))
        }
        LazyColumn {
            items(days) { (day, list) ->
                Column(Modifier.fillMaxWidth().clickable(enabled = started.isNotEmpty()) { openPlanDay(mainActivity, navController, started, day) }.padding(16.dp)) {
                    // isDayDone is asked only for a started plan, so a plan that is not started
                    // never shows a check mark.
                    val done = started.isNotEmpty() && statusVm.isDayDone(planId, day)
                    Text(stringResource(R.string.plans_day, day) + if (done) " ✓" else "", fontWeight = FontWeight.Bold)
                    list.forEach { Text(readingLabel(it.booknum, it.chapternum, it.versenum)) }
                }
                Divider()
            }
        }
    }
}

/** "Book chapter:verses" of a reading; book and chapter numbers are 0-based like the Bible table's, the verses as written. */
fun readingLabel(booknum: String, chapternum: String, versenum: String): String {
    // A book number that is not numeric falls back to 0.
    val book = booknum.toIntOrNull() ?: 0
    // The name comes from the book list of the stored Bible version. With no activity or no book
    // at that index, the 1-based number is used instead.
    val name = utils.activity?.let { bibleDao(it).books(utils.sharedHelper.getInt(it, utils.bible_version)).getOrNull(book)?.name }
    // Numbers are shown 1-based. Book "0", chapter "2" and verses "1-5" give the first book's name
    // followed by 3:1-5, and an empty verse string drops the colon.
    return (name ?: "${book + 1}") + " " + ((chapternum.toIntOrNull() ?: 0) + 1) + if (versenum.isEmpty()) "" else ":$versenum"
}

/** Opens the reading screen in plan mode at the first reading of the day. */
fun openPlanDay(mainActivity: MainActivity, navController: NavHostController, readings: List<planday_activity>, day: Int) {
    // This finds the index of the day's first row in the stored list. A day with no rows returns
    // before changing anything.
    val first = readings.indexOfFirst { it.day == day }
    if (first < 0) return
    // The row index and the day-task value are set before navigation, together with currentday.
    indexvalue.value = first
    dayTaskIncreament.value = 1
    currentday = day
    // The stored strings must be numeric here, because toInt throws on anything else.
    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, readings[first].booknum.toInt())
    utils.sharedHelper.putInt(mainActivity, utils.chapternum, readings[first].chapternum.toInt())
    // Book and chapter go both to preferences and to the observed state holders, so the stored
    // position and the on-screen position agree.
    utils.booknum.value = readings[first].booknum.toInt()
    chapernum.value = readings[first].chapternum.toInt()
    navController.navigate(Screen.home.route + "/null /null /null /null")
}
