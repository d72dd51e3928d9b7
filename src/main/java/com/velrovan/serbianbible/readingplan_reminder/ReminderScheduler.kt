package com.velrovan.serbianbible.readingplan_reminder

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.reminderalarm
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import java.util.Calendar

/** Stores the reading reminders, schedules them daily with AlarmManager and posts their notification. */
class ReminderScheduler(private val context: Context) {
    val dao = AppDatabase.getInstance(context).reminderalarmDao()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun alarmIntent(id: Int) = PendingIntent.getBroadcast(
        context, id, Intent(context, ReminderAlarmReceiver::class.java).putExtra(ALARM_ID, id),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /** Stores the reminder and schedules it when on, cancels it when off. */
    fun save(alarm: reminderalarm) {
        val id = if (alarm.id == 0) dao.insert(alarm).toInt() else alarm.id.also { dao.update(alarm) }
        schedule(alarm.copy(id = id))
    }

    fun schedule(alarm: reminderalarm) {
        if (alarm.enabled) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTrigger(alarm.hour, alarm.minute, System.currentTimeMillis()),
                AlarmManager.INTERVAL_DAY, alarmIntent(alarm.id))
        } else {
            alarmManager.cancel(alarmIntent(alarm.id))
        }
    }

    /** After a reboot the system has forgotten every alarm: schedule the stored ones that are on. */
    fun rescheduleAll() = dao.getAll().filter { it.enabled }.forEach { schedule(it) }

    fun notifyReminder(id: Int) {
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL, context.getString(R.string.library_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        val open = PendingIntent.getActivity(
            context, id,
            Intent(context, MainActivity::class.java).putExtra(OPEN_SCREEN, Screen.alarmTrigger.route)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val done = PendingIntent.getBroadcast(
            context, id, Intent(context, OnCompletedBroadcastReceiver::class.java).putExtra(ALARM_ID, id),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationManager.notify(id, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.library_time_to_read))
            .setContentText(context.getString(R.string.library_reminder_text))
            .setContentIntent(open)
            .setAutoCancel(true)
            .addAction(0, context.getString(R.string.library_done), done)
            .build())
    }

    fun cancelNotification(id: Int) = notificationManager.cancel(id)

    companion object {
        const val ALARM_ID = "alarm_id"
        const val OPEN_SCREEN = "open_screen"
        private const val CHANNEL = "reading_reminder"

        /** The next hour:minute after now: today if still ahead, else tomorrow. */
        fun nextTrigger(hour: Int, minute: Int, now: Long): Long {
            val c = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            if (c.timeInMillis <= now) c.add(Calendar.DAY_OF_MONTH, 1)
            return c.timeInMillis
        }
    }
}
