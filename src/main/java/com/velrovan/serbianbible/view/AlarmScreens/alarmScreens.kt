/*
 * Provides the three reminder screens built on ReminderScheduler. The list reads rows through its
 * dao and saves switch changes, the editor loads one row or a default and saves it, and the
 * trigger screen leads to reading. The list passes the chosen reminder to the editor through the
 * global alarmEditId. That id must be set before navigating, because the editor reads it only
 * once, when it first composes.
 */
package com.velrovan.serbianbible.view.AlarmScreens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.BibleApplication
import com.velrovan.serbianbible.Entity.roomEntity.reminderalarm
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.homeRoute

/** The reminder alarmEditScreen edits; 0 adds a new one. */
var alarmEditId = 0

/**
 * Zero-pads both parts, so hour 7 and minute 5 give 07:05.
 */
private fun timeText(alarm: reminderalarm) = "%02d:%02d".format(alarm.hour, alarm.minute)

/** The reading reminders: each with its time and an on/off switch; a tap edits one. */
@Composable
fun alarmHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    val scheduler = (mainActivity.application as BibleApplication).reminderScheduler
    // remember reads the rows when the screen enters composition, so returning from the editor
    // reads them again. Within the screen, only the switch refreshes them.
    var alarms by remember { mutableStateOf(scheduler.dao.getAll()) }
    Column {
        MediaTopBar(stringResource(R.string.library_reminders), navController)
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            if (alarms.isEmpty()) Text(stringResource(R.string.library_no_reminders))
            alarms.forEach { alarm ->
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(timeText(alarm), Modifier.weight(1f).clickable {
                        alarmEditId = alarm.id
                        navController.navigate(Screen.alarmEdit.route)
                    }, fontSize = 22.sp)
                    // Saving the copy updates the existing row and sets or cancels its alarm; the
                    // list is then read again so the switch shows the stored state.
                    Switch(alarm.enabled, { on -> scheduler.save(alarm.copy(enabled = on)); alarms = scheduler.dao.getAll() })
                }
            }
            // Zero tells the editor to start a new reminder.
            Button(onClick = { alarmEditId = 0; navController.navigate(Screen.alarmEdit.route) }) {
                Text(stringResource(R.string.library_add_reminder))
            }
        }
    }
}

/** Adds or edits a reminder: its time of day and whether it is on; Save stores and schedules it. */
@Composable
fun alarmEditScreen(mainActivity: MainActivity, navController: NavHostController) {
    val scheduler = (mainActivity.application as BibleApplication).reminderScheduler
    // When no row matches the id, as with 0, the editor starts a new reminder at 07:00 that is on;
    // its id of 0 makes save insert it.
    val alarm = remember { scheduler.dao.get(alarmEditId) ?: reminderalarm(0, 7, 0, true) }
    // The fields hold raw text, so any input is accepted until Save parses it.
    var hour by remember { mutableStateOf("%02d".format(alarm.hour)) }
    var minute by remember { mutableStateOf("%02d".format(alarm.minute)) }
    var enabled by remember { mutableStateOf(alarm.enabled) }
    Column {
        MediaTopBar(stringResource(R.string.library_reminder), navController)
        Column(Modifier.padding(16.dp)) {
            Row {
                OutlinedTextField(hour, { hour = it }, Modifier.weight(1f), label = { Text(stringResource(R.string.library_hour)) })
                OutlinedTextField(minute, { minute = it }, Modifier.weight(1f), label = { Text(stringResource(R.string.library_minute)) })
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.library_on))
                Switch(enabled, { enabled = it })
            }
            // Text that does not parse becomes 0, and numbers are clamped: hour 25 saves as 23,
            // minute -3 as 0, and an empty hour as 0. The editor then pops back to the list.
            Button(onClick = {
                scheduler.save(alarm.copy(
                    hour = (hour.toIntOrNull() ?: 0).coerceIn(0, 23),
                    minute = (minute.toIntOrNull() ?: 0).coerceIn(0, 59),
                    enabled = enabled
                ))
                navController.popBackStack()
            }) { Text(stringResource(R.string.library_save)) }
        }
    }
}

/** Opened from the reminder's notification: time to read, and the way to the reading screen. */
@Composable
fun alarmTriggerScreen(mainActivity: MainActivity, navController: NavHostController) {
    Column {
        MediaTopBar(stringResource(R.string.library_reminder), navController)
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.library_time_to_read), fontSize = 22.sp)
            Text(stringResource(R.string.library_reminder_text))
            // Goes to the reading screen with no verse chosen and leaves this screen on the back
            // stack.
            Button(onClick = { navController.navigate(homeRoute) }) {
                Text(stringResource(R.string.library_read_now))
            }
        }
    }
}
