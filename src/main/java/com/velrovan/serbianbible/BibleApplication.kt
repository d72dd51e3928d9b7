/*
 * Creates one ReminderScheduler for the whole app, lazily, and hands that same object to each of
 * the three reminder broadcast receivers when their inject method is called with them. A receiver
 * gets its scheduler only by being passed to one of these methods.
 */
package com.velrovan.serbianbible

import android.app.Application
import com.velrovan.serbianbible.readingplan_reminder.OnCompletedBroadcastReceiver
import com.velrovan.serbianbible.readingplan_reminder.OnCompletedBroadcastReceiver_GeneratedInjector
import com.velrovan.serbianbible.readingplan_reminder.RebootBroadcastReceiver
import com.velrovan.serbianbible.readingplan_reminder.RebootBroadcastReceiver_GeneratedInjector
import com.velrovan.serbianbible.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.serbianbible.readingplan_reminder.ReminderAlarmReceiver_GeneratedInjector
import com.velrovan.serbianbible.readingplan_reminder.ReminderScheduler

/** The app's component: gives the reminder receivers what they need. */
class BibleApplication : Application(), ReminderAlarmReceiver_GeneratedInjector,
    RebootBroadcastReceiver_GeneratedInjector, OnCompletedBroadcastReceiver_GeneratedInjector {
    /**
     * Built on the first access from any inject method. Kotlin's lazy is synchronized by default,
     * so receivers injected from different threads still share one scheduler bound to the
     * application.
     */
    val reminderScheduler by lazy { ReminderScheduler(this) }

    override fun injectReminderAlarmReceiver(reminderAlarmReceiver: ReminderAlarmReceiver) {
        reminderAlarmReceiver.reminderScheduler = reminderScheduler
    }

    override fun injectRebootBroadcastReceiver(rebootBroadcastReceiver: RebootBroadcastReceiver) {
        rebootBroadcastReceiver.reminderScheduler = reminderScheduler
    }

    override fun injectOnCompletedBroadcastReceiver(onCompletedBroadcastReceiver: OnCompletedBroadcastReceiver) {
        onCompletedBroadcastReceiver.reminderScheduler = reminderScheduler
    }
}
