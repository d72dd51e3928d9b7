/*
 * Ties reminder rows, AlarmManager and notifications together. save writes a reminder to the
 * database and passes it to schedule, which sets or cancels a daily repeating alarm keyed by the
 * reminder id. When that alarm fires, ReminderAlarmReceiver calls notifyReminder with the id. The
 * posted notification opens MainActivity, and for reminders it also offers a Done broadcast that
 * ends in cancelNotification. The daily verse follows the same path under the fixed id
 * DAILY_VERSE, with its on state taken from preferences rather than from a row.
 */
package com.velrovan.serbianbible.readingplan_reminder

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.bibleDao
import com.velrovan.serbianbible.Entity.roomEntity.reminderalarm
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.dailyVerseIndex
import com.velrovan.serbianbible.view.utils
import java.time.LocalDate
import java.util.Calendar

/** Stores the reading reminders, schedules them and the daily verse daily with AlarmManager and posts their notifications. */
class ReminderScheduler(private val context: Context) {
    val dao = AppDatabase.getInstance(context).reminderalarmDao()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The request code and the extra are both the reminder id, so each reminder gets its own
     * PendingIntent. With the same id, cancel finds the one that schedule set, and
     * FLAG_UPDATE_CURRENT refreshes its extra.
     */
    private fun alarmIntent(id: Int) = PendingIntent.getBroadcast(
        context, id, Intent(context, ReminderAlarmReceiver::class.java).putExtra(ALARM_ID, id),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /** Stores the reminder and schedules it when on, cancels it when off. */
    fun save(alarm: reminderalarm) {
        // A zero id means a new row, and the id the insert returns becomes the reminder's id; any
        // other id updates the existing row. The copy carries that id into schedule so the alarm's
        // request code matches the row.
        val id = if (alarm.id == 0) dao.insert(alarm).toInt() else alarm.id.also { dao.update(alarm) }
        schedule(alarm.copy(id = id))
    }

    fun schedule(alarm: reminderalarm) {
        if (alarm.enabled) {
            // The alarm fires first at the next hour:minute, then every INTERVAL_DAY. Setting it
            // again with an equal PendingIntent replaces the earlier alarm instead of adding a
            // second one.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTrigger(alarm.hour, alarm.minute, System.currentTimeMillis()),
                AlarmManager.INTERVAL_DAY, alarmIntent(alarm.id))
        } else {
            alarmManager.cancel(alarmIntent(alarm.id))
        }
    }

    /** The daily verse's alarm: at 8:00, on while the Daily Verse switch is on. */
    private fun dailyVerse() = reminderalarm(DAILY_VERSE, 8, 0, utils.sharedHelper.getBoolean(context, utils.daily_verse))

    /** Schedules the daily verse when its switch is on, cancels it when off. */
    fun scheduleDailyVerse() = schedule(dailyVerse())

    /** After a reboot the system has forgotten every alarm: schedule the stored ones that are on, and the daily verse. */
    fun rescheduleAll() = (dao.getAll() + dailyVerse()).filter { it.enabled }.forEach { schedule(it) }

    /** Posts the reminder's notification while its switch is on; the daily verse's shows the verse of the day and opens its screen. */
    fun notifyReminder(id: Int) {
        val verse = id == DAILY_VERSE
        if (!utils.sharedHelper.getBoolean(context, if (verse) utils.daily_verse else utils.notify_reminder, !verse)) return
        // Creating a channel whose id already exists leaves it in place, so this call can run
        // before every notification.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL, context.getString(R.string.library_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        // Tapping the notification starts MainActivity in a cleared task, with OPEN_SCREEN naming
        // the route to show: the daily verse screen or the alarm trigger screen.
        val open = PendingIntent.getActivity(
            context, id,
            Intent(context, MainActivity::class.java).putExtra(OPEN_SCREEN, if (verse) Screen.daily_verse.route else Screen.alarmTrigger.route)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The Done action's broadcast shares its request code with open, but one is an activity
        // PendingIntent and the other a broadcast, so they stay separate.
        val done = PendingIntent.getBroadcast(
            context, id, Intent(context, OnCompletedBroadcastReceiver::class.java).putExtra(ALARM_ID, id),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The notification id equals the reminder id, which is the id cancelNotification later
        // receives. For the daily verse, the text is the verse at the index dailyVerseIndex gives
        // for today's date and the size of the chosen Bible version's verse list. Only reminders
        // get the Done action.
        notificationManager.notify(id, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(if (verse) R.string.library_daily_verse else R.string.library_time_to_read))
            .setContentText(if (verse) bibleDao(context).allVerses(utils.sharedHelper.getInt(context, utils.bible_version))
                .let { it[dailyVerseIndex(LocalDate.now(), it.size)].content } else context.getString(R.string.library_reminder_text))
            .setContentIntent(open)
            .setAutoCancel(true)
            .apply { if (!verse) addAction(0, context.getString(R.string.library_done), done) }
            .build())
    }

    fun cancelNotification(id: Int) = notificationManager.cancel(id)

    companion object {
        const val ALARM_ID = "alarm_id"
        const val OPEN_SCREEN = "open_screen"
        /** The daily verse's alarm and notification id; the stored reminders' ids start at 1. */
        const val DAILY_VERSE = -1
        private const val CHANNEL = "reading_reminder"

        /** The next hour:minute after now: today if still ahead, else tomorrow. */
        fun nextTrigger(hour: Int, minute: Int, now: Long): Long {
            val c = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            // A time equal to now counts as passed. For example, at 9:30 an 8:00 alarm is not
            // ahead today, so it moves to tomorrow 8:00, while a 21:00 alarm stays today.
            if (c.timeInMillis <= now) c.add(Calendar.DAY_OF_MONTH, 1)
            return c.timeInMillis
        }
    }
}
