/*
 * Draws two stored switches, one for the daily verse and one for reminders. Each is read from
 * shared preferences on first composition and written back on every change. The daily verse row
 * uses the same daily_verse key as the settings screen's toggle, so both show one stored value.
 * The reminder key is read with a default of true, so it is on until turned off. The UI lambda is
 * run directly with the composer and change flags the caller passes in.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.BibleApplication
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R

/** Switches for the daily verse (the settings' Daily Verse) and the reminder notifications, each stored; the reminder switch is on until the user turns it off. */
fun notificationScreen(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        Column {
            SettingsTopBar(stringResource(R.string.settings_notification), navController)
            // The rows come from a fixed two-item list in a fixed order. remember inside the loop
            // is positional, so each row keeps its own state only while that order holds.
            listOf(utils.daily_verse to R.string.settings_notify_dailyverse, utils.notify_reminder to R.string.settings_notify_reminder).forEach { (key, label) ->
                val on = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, key, key == utils.notify_reminder)) }
                val title = stringResource(label)
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f))
                    Switch(on.value, { on.value = it; utils.sharedHelper.putBoolean(mainActivity, key, it)
                        // Only the daily verse switch reschedules. The reminder switch just stores
                        // its value.
                        if (key == utils.daily_verse) (mainActivity.application as BibleApplication).reminderScheduler.scheduleDailyVerse() }, Modifier.semantics { contentDescription = title })
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
