/*
 * Tests the menu, onboarding, themes, the settings sub-screens, the reminder and daily-verse
 * alarms, and the reset action of MainActivity. setUp clears the reader's bookmarks, notes,
 * highlights and read chapters, puts the font size back to 18 and marks onboarding as seen. Stored
 * values are checked through utils.sharedHelper and the Room DAOs, and alarms and notifications
 * through Robolectric's shadow AlarmManager and NotificationManager. Outgoing intents are read
 * from the shadow activity, and each call to startedIntent consumes the next one.
 */
package com.velrovan.serbianbible.settings

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.Bookmarks
import com.velrovan.serbianbible.Entity.roomEntity.bibleDao
import com.velrovan.serbianbible.Entity.roomEntity.calendar_notes
import com.velrovan.serbianbible.Entity.roomEntity.chapter_read
import com.velrovan.serbianbible.Entity.roomEntity.highlights
import com.velrovan.serbianbible.Entity.roomEntity.notes
import com.velrovan.serbianbible.Entity.roomEntity.reminderalarm
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.back
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.readingplan_reminder.ReminderScheduler
import com.velrovan.serbianbible.waitFor
import com.velrovan.serbianbible.view.dailyVerseIndex
import com.velrovan.serbianbible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SettingsEndpoints
import java.net.URL
import java.time.LocalDate
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val marks get() = AppDatabase.getInstance(app).readingMarksDao()
    private val stored = utils.sharedHelper
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        TestServer.start()
        marks.run { deleteAllBookmarks(); deleteAllNotes(); deleteAllHighlights(); deleteAllRead() }
        // The font size is also held in utils.default_fontSize, which the font test expects to
        // step from 18 to 19.
        utils.default_fontSize = 18
        stored.putBoolean(app, utils.onboard_seen, true)
    }

    private fun waitFor(text: String) = rule.waitFor(text)

    /** Scrolls the list that holds text (a long list composes only what is on screen). */
    private fun scrollTo(text: String) {
        rule.waitForIdle()
        // Tries each scrollable list in turn and stops at the first whose performScrollToNode
        // succeeds. Failures are swallowed, so if no list holds the text nothing scrolls and the
        // following waitFor decides the outcome.
        val lists = rule.onAllNodes(hasScrollToNodeAction())
        (0 until lists.fetchSemanticsNodes().size).firstOrNull { runCatching { lists[it].performScrollToNode(hasText(text, substring = true)) }.isSuccess }
    }

    private fun click(text: String) {
        scrollTo(text)
        waitFor(text)
        rule.onAllNodes(hasText(text, substring = true))[0].performClick()
    }

    private fun clickDescribed(description: String) {
        // Waits up to ten seconds for the description to appear and clicks its first node. It then
        // idles so the click's effects settle before the test asserts.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasContentDescription(description))[0].performClick()
        rule.waitForIdle()
    }

    private fun openMenu() {
        waitFor("More")
        rule.onAllNodes(hasText("More"))[0].performClick()
        waitFor("Reading plans")
    }

    private fun openSettings(entry: String? = null) {
        openMenu()
        click("Settings")
        if (entry != null) click(entry)
    }

    /** Fires the one scheduled alarm, as its time would. */
    private fun fireTheAlarm() {
        // single() requires exactly one scheduled alarm. Idling the main looper afterwards runs
        // the work the fired alarm queued, such as posting a notification.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startedIntent(): Intent = shadowOf(rule.activity).nextStartedActivity

    /**
     * Searches the view tree depth first for the first WebView, and returns null while none is
     * attached.
     */
    private fun webView(v: View = rule.activity.window.decorView): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun firstRunShowsOnboardingThenTheReadingScreen() {
        stored.putBoolean(app, utils.onboard_seen, false)
        waitFor("Serbian Bible")
        click("Read the Bible")
        click("Next")
        click("Next")
        click("Start")
        // Finishing onboarding sets the seen flag back to true.
        assertTrue(stored.getBoolean(app, utils.onboard_seen))
        openMenu()
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        openMenu()
        // This map lists the screens whose title differs from their menu entry. Every other screen
        // is expected to show its entry text as the title.
        val titles = mapOf("Images" to "Nature", "My library" to "My Library", "Products" to "Product")
        listOf("Reading plans", "Bible stories", "Quotes", "Images", "Videos", "Miracle prayers", "Nearby churches", "Calendar", "Daily verse",
            "My library", "Products", "Music", "Reminders", "Bible versions", "Settings", "Login", "Subscription").forEach { entry ->
            click(entry)
            val shown = { text: String -> rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
            // A screen counts as open when its title is shown and the text "Menu" is gone. Back
            // then returns to the menu for the next entry.
            rule.waitUntil(10_000) { shown(titles[entry] ?: entry) && !shown("Menu") }
            rule.back()
        }
    }

    @Test
    fun themeSixListsBothTestamentsAndOpensABook() {
        // With theme 6 stored, the start screen lists the books of both Testaments.
        stored.putInt(app, utils.app_theme, 6)
        try {
            waitFor("Prva knjiga Mojsijeva")
            scrollTo("Otkrivenje Jovanovo")
            rule.onNodeWithText("Otkrivenje Jovanovo").assertExists()
            click("Druga knjiga Mojsijeva")
            waitFor("More")
            // The second book is stored as 1, so book numbers count from 0.
            assertEquals(1, stored.getInt(app, utils.booknum_key))
        } finally {
            // utils.APPTHEME keeps its value after the test ends, so it is set back to 1 even when
            // an assertion fails.
            utils.APPTHEME = 1
        }
    }

    @Test
    fun settingsSwitchesAreStoredAndMoreAppsOpensTheDevelopersPage() {
        openSettings()
        clickDescribed("Night Mode")
        clickDescribed("Daily Verse")
        assertTrue(stored.getBoolean(app, utils.dark) && stored.getBoolean(app, utils.daily_verse))
        click("more apps")
        // Only the end of the path is compared, so the check holds for any base address the server
        // uses.
        assertTrue(startedIntent().dataString!!.endsWith("/getDevloperUrl/"))
    }

    @Test
    fun themeColourIsStored() {
        openSettings("Theme")
        clickDescribed("#1565C0")
        // The chosen swatch's description is the same colour string that is stored under
        // utils.theme.
        assertEquals("#1565C0", stored.getString(app, utils.theme))
    }

    @Test
    fun fontSizeAndFamilyAreStored() {
        openSettings("Font Settings")
        click("+")
        assertEquals(19, utils.default_fontSize)
        // One press of + raises both the in-memory size and the stored size by one.
        assertEquals(19, stored.getInt(app, utils.font_size))
        click("Monospace")
        assertEquals("Monospace", stored.getString(app, utils.font_family))
    }

    @Test
    fun aReminderPostsUntilItsNotificationSwitchIsTurnedOff() {
        // Saving the reminder schedules the single alarm that fireTheAlarm expects.
        ReminderScheduler(app).save(reminderalarm(0, 6, 35, true))
        fireTheAlarm()
        assertEquals(1, notifications.allNotifications.size)
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // All notifications were cancelled just before this, so the later emptiness check sees
        // only what the second firing posts.
        openSettings("Notification")
        rule.onNode(hasContentDescription("Reminder notification")).assertIsOn()
        clickDescribed("Reminder notification")
        // The default of true is passed, so a missing key would not count as switched off.
        assertFalse(stored.getBoolean(app, utils.notify_reminder, true))
        fireTheAlarm()
        // The alarm is still scheduled and fires, but with the switch off no notification is
        // posted.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun dailyVerseSwitchPostsTheVerseOfTheDayEachMorningUntilTurnedOff() {
        val verses = bibleDao(app).allVerses(stored.getInt(app, utils.bible_version))
        openSettings()
        clickDescribed("Daily Verse")
        // Turning Daily Verse on schedules one alarm whose trigger time falls in the 8 o'clock
        // hour of the local calendar.
        assertEquals(8, Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtMs }.get(Calendar.HOUR_OF_DAY))
        fireTheAlarm()
        val notification = notifications.getNotification(ReminderScheduler.DAILY_VERSE)
        // The expected text is the verse at dailyVerseIndex for today's date and the verse count,
        // taken from the stored Bible version.
        assertEquals(verses[dailyVerseIndex(LocalDate.now(), verses.size)].content, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content intent carries the daily verse route under OPEN_SCREEN, so tapping the
        // notification opens that screen.
        assertEquals(Screen.daily_verse.route, shadowOf(notification.contentIntent).savedIntent.getStringExtra(ReminderScheduler.OPEN_SCREEN))
        click("Notification")
        rule.onNode(hasContentDescription("Daily verse notification")).assertIsOn()
        clickDescribed("Daily verse notification")
        // Switching the daily verse notification off cancels its alarm.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun appActivityCountsFromTheDatabase() {
        marks.insertNote(notes(0, 0, 0, 1, "a", 1))
        marks.insertNote(notes(0, 0, 0, 2, "b", 2))
        marks.insertRead(chapter_read(0, 0, 0, 1))
        marks.insertRead(chapter_read(0, 0, 1, 1))
        marks.insertRead(chapter_read(0, 0, 2, 1))
        openSettings("App Activity")
        waitFor("Chapters read")
        // Three chapters read and two notes were inserted, so both counts must appear. The check
        // only finds each digit somewhere on screen.
        rule.onAllNodes(hasText("3"))[0].assertExists()
        rule.onAllNodes(hasText("2"))[0].assertExists()
    }

    @Test
    fun donateOpensTheDonationAddress() {
        openSettings("Donation")
        click("Donate")
        assertTrue(startedIntent().dataString!!.endsWith("/getDontationUrl/"))
    }

    @Test
    fun resetAfterConfirmDeletesTheReadersMarks() {
        marks.insertBookmark(Bookmarks(0, 0, 0, 1, 1, false))
        marks.insertNote(notes(0, 0, 0, 1, "n", 1))
        marks.insertHighlight(highlights(0, 0, 0, 1, "#FF0000"))
        marks.insertRead(chapter_read(0, 0, 0, 1))
        val calendar = AppDatabase.getInstance(app).calendar_notesDao()
        calendar.insert(calendar_notes("2024-01-01", "kept"))
        stored.putBoolean(app, utils.dark, true)
        stored.putBoolean(app, utils.notify_reminder, false)
        stored.putInt(app, utils.font_size, 30)
        stored.putString(app, utils.USER_ID, "7")
        stored.putInt(app, utils.booknum_key, 5)
        openSettings("Reset")
        // Index 1 skips the first node labelled Reset and taps the screen's reset button, which
        // asks for confirmation.
        rule.onAllNodes(hasText("Reset"))[1].performClick()
        click("Cancel")
        // Cancelling leaves every mark in place.
        assertEquals(1, marks.allBookmarks().size)
        rule.onAllNodes(hasText("Reset"))[1].performClick()
        click("Yes, reset")
        // Confirming deletes all marks and sets dark mode, reminder notifications and font size
        // back to their defaults. Calendar notes, the user id, the current book and the onboarding
        // flag are kept.
        assertTrue(marks.allBookmarks().isEmpty() && marks.allNotes().isEmpty() && marks.allHighlights().isEmpty() && marks.allRead().isEmpty())
        assertFalse(stored.getBoolean(app, utils.dark))
        assertTrue(stored.getBoolean(app, utils.notify_reminder))
        assertEquals(18, stored.getInt(app, utils.font_size))
        assertEquals("kept", calendar.getAll().single { it.date == "2024-01-01" }.title)
        assertEquals("7", stored.getString(app, utils.USER_ID))
        assertEquals(5, stored.getInt(app, utils.booknum_key))
        assertTrue(stored.getBoolean(app, utils.onboard_seen))
        // setUp does not clear calendar notes, so this one is deleted here.
        calendar.delete("2024-01-01")
    }

    @Test
    fun feedbackRefusesAnEmptyMessageAndSendsOne() {
        openSettings("Feedback")
        click("Send")
        // An empty message is refused with a toast.
        assertEquals("Please write a message first", ShadowToast.getTextOfLatestToast())
        rule.onNode(hasSetTextAction()).performTextInput("Great app")
        click("Send")
        waitFor("your feedback was sent")
        // SettingsEndpoints records each feedback request the stub server receives. The last one
        // carries the message and the name of the sending screen.
        val sent = SettingsEndpoints.feedback().last()
        assertEquals("Great app", sent["message"])
        assertEquals("newSettingScreen", sent["screen"])
    }

    @Test
    fun rateOpensTheStoreForHighAndFeedbackForLowStars() {
        openSettings("Rate Us")
        clickDescribed("5 stars")
        rule.onNodeWithText("Rate").performClick()
        // Five stars opens the app's store page, while two stars opens the feedback form instead.
        assertEquals("market://details?id=com.velrovan.serbianbible", startedIntent().dataString)
        clickDescribed("2 stars")
        rule.onNodeWithText("Rate").performClick()
        waitFor("Your message")
    }

    @Test
    fun aboutUsAndSupport() {
        openSettings("About Us")
        waitFor("The Bible in Serbian")
        // Back is pressed through the dispatcher on the UI thread to leave About Us and return to
        // the settings list.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("Talk to Support")
        click("Write to support")
        // Write to support starts a SENDTO intent. FAQ then opens a page whose address ends in the
        // FAQ path.
        assertEquals(Intent.ACTION_SENDTO, startedIntent().action)
        click("FAQ")
        assertTrue(startedIntent().dataString!!.endsWith("/getFAQUrl/"))
    }

    @Test
    fun legalPagesShowTheServersPages() {
        openSettings("Legal")
        click("Privacy Policy")
        rule.waitUntil(10_000) { webView() != null }
        val address = shadowOf(webView()).lastLoadedUrl
        assertTrue(address.endsWith("/getBiblePrivacyPolicy/"))
        // The loaded address is fetched again directly to confirm that the server returns a page
        // containing the title.
        assertTrue(URL(address).readText().contains("Privacy Policy"))
        clickDescribed("Back")
        click("Terms and Conditions")
        // The wait polls until the WebView's last loaded address ends in the terms path.
        rule.waitUntil(10_000) { webView()?.let { shadowOf(it).lastLoadedUrl.endsWith("/getBibleTermsCondition/") } == true }
    }
}
