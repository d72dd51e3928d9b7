/*
 * Covers the library, Bible versions, daily verse, calendar and reminder screens, reached from the
 * reading screen's More menu, plus the pure helpers for the daily verse index and the next
 * reminder time. setUp starts the local test server, wipes bookmarks, notes and highlights and
 * marks onboarding seen. Verses and versions come from the app's own bibleDao, so the expectations
 * follow whatever data is loaded. Alarm and notification checks use Robolectric's shadow
 * AlarmManager and NotificationManager, idling the main looper so receivers run before anything is
 * checked.
 */
package com.velrovan.serbianbible.library

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.Bookmarks
import com.velrovan.serbianbible.Entity.roomEntity.bibleDao
import com.velrovan.serbianbible.Entity.roomEntity.reminderalarm
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.click
import com.velrovan.serbianbible.waitFor
import com.velrovan.serbianbible.readingplan_reminder.ReminderScheduler
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.dailyVerseIndex
import com.velrovan.serbianbible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class LibraryTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use asks AppDatabase.getInstance for the database.
     */
    private val db get() = AppDatabase.getInstance(app)

    @Before
    fun setUp() {
        TestServer.start()
        db.readingMarksDao().run { deleteAllBookmarks(); deleteAllNotes(); deleteAllHighlights() }
        utils.sharedHelper.putBoolean(app, utils.onboard_seen, true)
    }

    private fun waitFor(text: String) = rule.waitFor(text)

    /**
     * Waits for idle after the shared click so that database checks that follow see the tap's
     * effect.
     */
    private fun click(text: String) {
        rule.click(text)
        rule.waitForIdle()
    }

    /**
     * Matches the whole text rather than a substring. Tapping day 15 therefore cannot hit a longer
     * text, such as the date in a note line.
     */
    private fun clickExact(text: String) {
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text))[0].performClick()
        rule.waitForIdle()
    }

    /**
     * True when no node contains the text anywhere in it.
     */
    private fun gone(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()

    /**
     * Works whether the app opens on onboarding or on the reading screen. The wait ends on either
     * Start or More, and onboarding is passed with two Next taps and then Start.
     */
    private fun toHome() {
        rule.waitUntil(10_000) { !gone("Start") || !gone("More") }
        if (!gone("Next")) { click("Next"); click("Next") }
        if (!gone("Start")) click("Start")
    }

    /** From the start through onboarding (first run) and the reading screen's More to a menu entry. */
    private fun openMenuEntry(entry: String) {
        toHome()
        click("More")
        waitFor("Reading plans")
        // The menu scrolls, so its first scrollable container is moved until the entry is composed
        // before the entry is tapped.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(entry))
        click(entry)
    }

    /**
     * Replaces the text of the index-th editable field on screen, counted in tree order.
     */
    private fun type(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    @Test
    fun libraryListsBookmarksAndDeletesOne() {
        db.readingMarksDao().insertBookmark(Bookmarks(0, 0, 0, 0, 1, false))
        // The expected row is the text of book 0, chapter 0, verse 0 in the current reading
        // version.
        val verse = bibleDao(app).allVerses(utils.sharedHelper.getInt(app, utils.bible_version)).first { it.book_num == 0 && it.chapter_num == 0 && it.verse_num == 0 }
        openMenuEntry("My library")
        waitFor(verse.content)
        // Deleting the first row removes the verse from the list and the bookmark from the
        // database.
        rule.onAllNodes(hasContentDescription("Delete"))[0].performClick()
        rule.waitUntil(5_000) { gone(verse.content) }
        assertTrue(db.readingMarksDao().allBookmarks().isEmpty())
    }

    @Test
    fun compareShowsTheVerseInTheChosenVersionsAndCancelKeepsTheChoice() {
        val versions = bibleDao(app).versions()
        val version = utils.sharedHelper.getInt(app, utils.bible_version)
        val first = bibleDao(app).chapter(version, 0, 0).first()
        // Home is set to the first chapter of the first book so that its first verse is on screen
        // to open the menu.
        utils.sharedHelper.putInt(app, utils.booknum_key, 0); utils.sharedHelper.putInt(app, utils.chapternum, 0)
        toHome()
        waitFor(first.content)
        click(first.content)
        click("Compare")
        // Compare starts with every version listed.
        versions.forEach { waitFor(it.name) }
        click("Versions")
        // The second node with the last version's name is its entry in the Versions picker; the
        // first is its row in the comparison. The tap toggles the entry off.
        rule.onAllNodes(hasText(versions.last().name))[1].performClick()
        // Cancel discards the toggle, so the last version stays. Confirmed with OK the same toggle
        // removes it, while the first version stays.
        click("Cancel")
        waitFor(versions.last().name)
        click("Versions")
        rule.onAllNodes(hasText(versions.last().name))[1].performClick()
        click("OK")
        rule.waitUntil(5_000) { gone(versions.last().name) }
        assertTrue(!gone(versions.first().name))
    }

    @Test
    fun choosingAVersionMakesItTheReadingVersion() {
        val other = bibleDao(app).versions().last()
        openMenuEntry("Bible versions")
        click(other.name)
        assertEquals(other.version, utils.sharedHelper.getInt(app, utils.bible_version))
        // Puts the first version back as the reading version.
        utils.sharedHelper.putInt(app, utils.bible_version, bibleDao(app).versions().first().version)
    }

    @Test
    fun dailyVerseShowsTodaysVerseAndCopiesIt() {
        val verses = bibleDao(app).allVerses(utils.sharedHelper.getInt(app, utils.bible_version))
        // The expected verse uses the same dailyVerseIndex function with today's date and the
        // verse count, so it matches what the screen picks.
        val today = verses[dailyVerseIndex(LocalDate.now(), verses.size)].content
        openMenuEntry("Daily verse")
        waitFor(today)
        click("Copy")
        waitFor("Copied")
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip must begin with the verse; anything after it is not checked.
        assertTrue(clip.getItemAt(0).text.startsWith(today))
    }

    @Test
    fun calendarSavesAndDeletesADaysNote() {
        // The 15th of the current month in yyyy-MM-dd form, the key calendar notes are stored
        // under.
        val date = YearMonth.now().atDay(15).toString()
        openMenuEntry("Calendar")
        clickExact("15")
        type(0, "Psalm day")
        click("Save changes")
        // The saved note is listed as the date, two spaces and the title.
        waitFor("$date  Psalm day")
        assertEquals("Psalm day", db.calendar_notesDao().getAll().single { it.date == date }.title)
        clickExact("15")
        click("Cancel")
        // Cancel leaves the note in place, still one row for that date.
        assertEquals(1, db.calendar_notesDao().getAll().count { it.date == date })
        clickExact("15")
        // Index 1 picks the second Delete node on screen. The second such tap confirms in the
        // dialog that names the date.
        rule.onAllNodes(hasText("Delete"))[1].performClick()
        waitFor("Delete the note of $date?")
        rule.onAllNodes(hasText("Delete"))[1].performClick()
        rule.waitUntil(5_000) { gone("Psalm day") }
        assertTrue(db.calendar_notesDao().getAll().none { it.date == date })
    }

    @Test
    fun reminderIsScheduledAndItsNotificationOpensTheTriggerScreen() {
        openMenuEntry("Reminders")
        click("Add reminder")
        // Hour and minute go into the first and second editable fields.
        type(0, "6"); type(1, "35")
        click("Save")
        waitFor("06:35")
        val alarm = db.reminderalarmDao().getAll().first { it.hour == 6 && it.minute == 35 }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The scheduled alarm is matched to this reminder by the ALARM_ID extra its pending intent
        // carries, which equals the reminder's row id.
        val scheduled = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getIntExtra(ReminderScheduler.ALARM_ID, -1) == alarm.id }
        val at = Calendar.getInstance().apply { timeInMillis = scheduled.triggerAtMs }
        // Read back in local time, the trigger is at 06:35.
        assertEquals(6 to 35, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))

        // Firing the alarm and idling the main looper runs the receiver, which posts a
        // notification under the reminder id.
        alarms.fireAlarm(scheduled)
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(alarm.id)
        val open = shadowOf(notification.contentIntent).savedIntent
        // The notification's tap intent names the alarm trigger route. Launching MainActivity with
        // it opens the screen showing Time to read.
        assertEquals(Screen.alarmTrigger.route, open.getStringExtra(ReminderScheduler.OPEN_SCREEN))
        ActivityScenario.launch<MainActivity>(open).use { waitFor("Time to read") }
    }

    @Test
    fun rebootReschedulesOnlyTheRemindersThatAreOnAndTheDailyVerse() {
        // With the daily verse on, it gets a scheduled alarm of its own, hence the + 1 below.
        utils.sharedHelper.putBoolean(app, utils.daily_verse, true)
        val scheduler = ReminderScheduler(app)
        // One enabled reminder at 5:10 and one disabled at 5:20.
        scheduler.dao.insert(reminderalarm(0, 5, 10, true))
        scheduler.dao.insert(reminderalarm(0, 5, 20, false))
        val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = shadowOf(manager)
        // Cancelling everything already scheduled leaves only what the boot broadcast schedules.
        alarms.scheduledAlarms.forEach { manager.cancel(it.operation!!) }
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(scheduler.dao.getAll().count { it.enabled } + 1, alarms.scheduledAlarms.size)
        val times = alarms.scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtMs }.get(Calendar.MINUTE) }
        // Minute 10 is among the triggers and minute 20 is not, so disabled reminders are skipped.
        assertTrue(10 in times && 20 !in times)
    }

    @Test
    fun verseOfTheDayStaysForADateAndChangesTheNext() {
        val day = LocalDate.of(2025, 3, 9)
        // The index depends only on the date and the count. The same date gives the same verse out
        // of 40, and the next day a different one.
        assertEquals(dailyVerseIndex(day, 40), dailyVerseIndex(LocalDate.of(2025, 3, 9), 40))
        assertNotEquals(dailyVerseIndex(day, 40), dailyVerseIndex(day.plusDays(1), 40))
    }

    @Test
    fun reminderFiresTodayWhenItsTimeIsAheadElseTomorrow() {
        // Calendar months are zero-based, so month 2 is March, and now is 08:00 that day.
        val now = Calendar.getInstance().apply { set(2025, 2, 9, 8, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // 9:00 is still ahead, so it fires one hour later. 7:00 has passed, so it fires at 7:00
        // the next day, 23 hours on.
        assertEquals(now + 3_600_000, ReminderScheduler.nextTrigger(9, 0, now))
        assertEquals(now + 23 * 3_600_000, ReminderScheduler.nextTrigger(7, 0, now))
    }
}
