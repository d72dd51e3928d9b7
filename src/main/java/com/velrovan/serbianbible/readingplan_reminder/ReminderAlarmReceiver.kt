/*
 * Turns a fired reminder alarm into a notification: the alarm's PendingIntent carries the reminder
 * id in ALARM_ID, and notifyReminder decides whether to post and what to post.
 */
package com.velrovan.serbianbible.readingplan_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A reminder's alarm went off: post its notification. */
class ReminderAlarmReceiver : BroadcastReceiver() {
    lateinit var reminderScheduler: ReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as ReminderAlarmReceiver_GeneratedInjector).injectReminderAlarmReceiver(this)
        reminderScheduler.notifyReminder(intent.getIntExtra(ReminderScheduler.ALARM_ID, 0))
    }
}
