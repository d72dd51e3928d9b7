/*
 * Dismisses a reminder notification when its Done action fires; the broadcast's ALARM_ID extra is
 * the id that notifyReminder posted the notification under.
 */
package com.velrovan.serbianbible.readingplan_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The reminder notification's Done action: the reading is done, so the notification goes. */
class OnCompletedBroadcastReceiver : BroadcastReceiver() {
    lateinit var reminderScheduler: ReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as OnCompletedBroadcastReceiver_GeneratedInjector).injectOnCompletedBroadcastReceiver(this)
        reminderScheduler.cancelNotification(intent.getIntExtra(ReminderScheduler.ALARM_ID, 0))
    }
}
