/*
 * Restores reminder alarms after the device starts: the receiver injects the shared
 * ReminderScheduler and has it schedule every stored reminder and the daily verse again.
 */
package com.velrovan.serbianbible.readingplan_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** After a reboot, schedules the stored reminders again. */
class RebootBroadcastReceiver : BroadcastReceiver() {
    lateinit var reminderScheduler: ReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        (context.applicationContext as RebootBroadcastReceiver_GeneratedInjector).injectRebootBroadcastReceiver(this)
        reminderScheduler.rescheduleAll()
    }
}
