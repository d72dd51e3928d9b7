/*
 * Drives MainActivity's reading screen through Compose UI tests under Robolectric. Every test
 * starts from the same state: the local test server is running, reading marks are wiped,
 * preferences point at the first book and chapter with onboarding marked seen, and the global
 * popup and menu flags are reset. Small helpers poll the semantics tree for up to ten seconds
 * before reading or clicking, so checks never race the screen's asynchronous loading. Stored book,
 * chapter and verse indices are zero-based, and the assertions rely on that. A second class checks
 * the ad timer on its own by swapping its clock for a variable the test advances.
 */
package com.velrovan.serbianbible.home

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.speech.tts.TextToSpeech
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.navigation.TimerViewModel
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.view.home.AutoIntertialLoaderstate
import com.velrovan.serbianbible.view.home.bookListPopup
import com.velrovan.serbianbible.view.home.chooseaudiotexttospeechsheet
import com.velrovan.serbianbible.view.home.commonpopupvariable
import com.velrovan.serbianbible.view.home.counter
import com.velrovan.serbianbible.view.home.popUp_state
import com.velrovan.serbianbible.view.home.sideMenu
import com.velrovan.serbianbible.view.TtsReader
import com.velrovan.serbianbible.view.subscription.PurchaseStandIn
import com.velrovan.serbianbible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AndroidJUnit4::class)
class HomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Fetched on each use from AppDatabase.getInstance. The tests both seed and check rows through
     * this DAO.
     */
    private val marks get() = AppDatabase.getInstance(app).readingMarksDao()
    private val stored = utils.sharedHelper
    /**
     * Text of the first verse of the first chapter of the first book. This is the verse shown when
     * both stored indices are 0, and many tests tap it to open the verse menu.
     */
    private val genesis1 = "U početku stvori Bog nebo i zemlju."

    @Before
    fun setUp() {
        TestServer.start()
        // Bookmarks, notes, highlights and read marks are cleared so that exact checks hold, such
        // as a single bookmark at verse 0 or a read count of 1.
        marks.run { deleteAllBookmarks(); deleteAllNotes(); deleteAllHighlights(); deleteAllRead() }
        // Marking onboarding as seen lets the app open straight on the reading screen.
        stored.putBoolean(app, utils.onboard_seen, true)
        // Book, chapter, theme, listening verse and Bible version all start at index 0, so the
        // reader opens at the first chapter of the first book.
        listOf(utils.booknum_key, utils.chapternum, utils.app_theme, utils.tts_currentverse, utils.bible_version).forEach { stored.putInt(app, it, 0) }
        stored.putString(app, utils.USER_ID, "")
        stored.putBoolean(app, utils.dark, false)
        // These popup and menu flags are top-level state that outlives a single test in the
        // process, so each test resets them to closed.
        popUp_state.value = 0; commonpopupvariable.value = 0; counter.value = false; sideMenu.value = false; chooseaudiotexttospeechsheet.value = false
        // The book list starts hidden. openHome also waits for its tag to disappear.
        bookListPopup.targetState = false
        // Ads are only expected for a user without a purchase; TimerViewModelTest checks both
        // cases.
        PurchaseStandIn.purchased = false
        TtsReader.stop()
    }

    /**
     * Counts matches without asserting, so it returns false instead of throwing when nothing
     * matches. waitFor polls it until a match appears or ten seconds pass.
     */
    private fun has(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(10_000) { has(matcher) }
    /**
     * Matches the text as a substring, so a verse can be found inside a longer node. The click
     * overloads below match whole text instead.
     */
    private fun waitFor(text: String) = waitFor(hasText(text, substring = true))

    /**
     * Clicks the first of possibly several matches, then waits for idle so that preference and
     * database checks that follow see the result of the tap.
     */
    private fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        rule.onAllNodes(matcher)[0].performClick()
        rule.waitForIdle()
    }

    private fun click(text: String) = click(hasText(text))
    private fun clickDesc(description: String) = click(hasContentDescription(description))
    /**
     * Limits a text match to nodes under the given test tag, e.g. a book name in a testament list
     * rather than the same name in the top bar.
     */
    private fun inside(tag: String, text: String) = hasText(text) and hasAnyAncestor(hasTestTag(tag))

    /**
     * The change-book label shows the reading screen is up. Waiting for the bookList tag to vanish
     * makes sure no book list covers the screen before the test starts tapping.
     */
    private fun openHome() {
        waitFor(app.getString(R.string.changebook))
        rule.waitUntil(10_000) { !has(hasTestTag("bookList")) }
    }

    /**
     * Back presses go through the activity's dispatcher, which has to run on the main thread.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun readsTheStoredBookAndChapter() {
        // Index 42 is zero-based, so the title reads the Gospel of John, chapter 1 (chapter index
        // 0).
        stored.putInt(app, utils.booknum_key, 42)
        openHome()
        waitFor("U početku beše Reč, i Reč beše u Boga, i Bog beše Reč.")
        assertTrue(has(hasText("Jevanđelje po Jovanu 1")))
    }

    @Test
    fun changeBookThenChapter() {
        stored.putInt(app, utils.booknum_key, 42)
        openHome()
        click(app.getString(R.string.changebook))
        waitFor(inside("testament1", "Jevanđelje po Jovanu"))
        // The New Testament list shows the English book name inside the same tag as the Serbian
        // one.
        assertTrue(has(inside("testament1", "John")))
        click("Old Testament")
        // The Old Testament list composes only rows near view, so Psalms is scrolled into view
        // before it is tapped.
        scrollTo("testament0", "Psalmi")
        click(inside("testament0", "Psalmi"))
        scrollTo("chapterGrid", "23")
        click(inside("chapterGrid", "23"))
        waitFor("Gospod je pastir moj; neće mi ništa nedostajati.")
        // Psalm 23 is stored as book 18 and chapter 22, each index one less than the number shown.
        assertEquals(18, stored.getInt(app, utils.booknum_key))
        assertEquals(22, stored.getInt(app, utils.chapternum))
    }

    @Test
    fun verseMenu() {
        openHome()
        click(genesis1); click("Copy")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The copied text is the reference, a blank line, then the verse.
        assertEquals("Prva knjiga Mojsijeva 1 : 1\n\n$genesis1", clip)
        click("OK")

        // Bookmarking the first verse stores verse number 0. The same menu then offers Remove
        // bookmark, which deletes the row.
        click(genesis1); click("Bookmark"); click("OK")
        assertEquals(listOf(0), marks.allBookmarks().map { it.versenum })
        click(genesis1); click("Remove bookmark"); click("OK")
        assertTrue(marks.allBookmarks().isEmpty())

        click(genesis1); click("Notes")
        rule.onNode(hasTestTag("noteField")).performTextInput("Light comes first")
        click("Save")
        click(genesis1); click("Notes")
        // A saved note shows again in the note field when Notes is reopened.
        waitFor(hasTestTag("noteField") and hasText("Light comes first"))
        click("Cancel")

        click(genesis1); click("Share")
        // Sharing starts a chooser intent, which Robolectric records instead of showing.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(rule.activity).nextStartedActivity.action)

        click(genesis1); click("Verse image")
        waitFor(app.getString(R.string.media_choose_background))
        // The verse image screen is left with a back press so the verse menu can be reopened for
        // Compare. Compare shows the English text of the same verse.
        back()
        click(genesis1); click("Compare")
        waitFor("In the beginning God created the heaven and the earth.")
    }

    @Test
    fun settingsPopupNightModeThenAnEntry() {
        openHome()
        clickDesc("Settings")
        clickDesc("Night Mode")
        // Night mode is saved in the dark preference and applied at once to the verse text.
        assertTrue(stored.getBoolean(app, utils.dark))
        val layout = mutableListOf<TextLayoutResult>()
        // The colour is not part of the semantics, so it is read from the layout the text node
        // actually produced. The node's GetTextLayoutResult action is called on the unmerged tree
        // to get it.
        rule.onAllNodes(hasText(genesis1), useUnmergedTree = true)[0].fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        assertEquals(Color.White, layout[0].layoutInput.style.color)
        click("Font Settings")
        waitFor(app.getString(R.string.settings_font_sample))
        // Opening a settings entry navigates away, so the reading screen's change-book label is
        // gone.
        assertFalse(has(hasText(app.getString(R.string.changebook))))
    }

    @Test
    fun highlightAndMarkAsRead() {
        openHome()
        click(genesis1); clickDesc("#FFF59D")
        // Tapping a swatch, labelled by its hex string, stores a highlight with that same string
        // for verse 0 of book 0, chapter 0.
        assertEquals("#FFF59D", marks.chapterHighlights(0, 0).single { it.versenum == 0 }.color)
        clickDesc("Mark as read")
        // Mark as read adds one read entry for the current book and chapter.
        assertEquals(1, marks.readCount(0, 0))
    }

    @Test
    fun listenReadsFromTheCurrentVerse() {
        // Listening starts from stored verse index 2, the third verse.
        stored.putInt(app, utils.tts_currentverse, 2)
        openHome()
        clickDesc("Listen"); click("Play")
        val tts = Shadow.extract<ShadowTextToSpeech>(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test reports successful engine initialisation itself, on the main thread, which lets
        // speech begin.
        rule.runOnUiThread { tts.onInitListener.onInit(TextToSpeech.SUCCESS) }
        assertEquals("I reče Bog: neka bude svetlost. I bi svetlost.", tts.spokenTextList.first())
        // Speech runs from verse index 2 to the chapter's end, one utterance per verse. So 29
        // entries match a chapter of 31 verses.
        assertEquals(29, tts.spokenTextList.size)
    }

    @Test
    fun commentaryFromTheServer() {
        openHome()
        clickDesc("Commentary")
        // The commentary text comes from the local test server started in setUp.
        waitFor("six days of creation")
    }

    @Test
    fun themeVariants() {
        // The theme preference is read when the activity is created. Each later theme therefore
        // needs a recreate before its tagged part can be found.
        stored.putInt(app, utils.app_theme, 5)
        openHome()
        clickDesc("Menu")
        waitFor(hasTestTag("themeFiveDrawer"))

        stored.putInt(app, utils.app_theme, 7)
        rule.activityRule.scenario.recreate()
        waitFor(hasTestTag("themeSevenTopBar"))

        stored.putInt(app, utils.app_theme, 8)
        rule.activityRule.scenario.recreate()
        click(genesis1)
        // Under theme 8 the verse menu's entries sit inside the verseDecoration container.
        waitFor(inside("verseDecoration", "Copy"))
    }

    @Test
    fun bottomAndSideMenusNavigate() {
        openHome()
        click("My library")
        waitFor("My Library")
        // The library screen is left with a back press so the side menu can be opened from home.
        back()
        clickDesc("Menu"); click("Bible versions")
        waitFor("King James Version")
    }

    @Test
    fun logoutAsksThenClearsTheAccount() {
        // With a user id stored, logging out and confirming clears it and shows the logged-out
        // message.
        stored.putString(app, utils.USER_ID, "user-1")
        openHome()
        clickDesc("Menu"); click("Log out"); click("Yes")
        waitFor("You are logged out")
        assertEquals("", stored.getString(app, utils.USER_ID))
    }

    @Test
    fun chapterChangeShowsTheAdWhenDue() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's active network is given the internet capability, so the app sees itself as
        // online when it decides on an ad.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        openHome()
        // The timer's clock is moved two ad intervals ahead, so the next chapter change finds an
        // ad due.
        timerViewModel!!.clock = { System.currentTimeMillis() + 2 * TimerViewModel.AD_INTERVAL_MS }
        // Tapping the chapter title opens the chapter grid. Picking chapter 2 runs the
        // chapter-change ad check.
        click("Prva knjiga Mojsijeva 1")
        click(inside("chapterGrid", "2"))
        waitFor(hasText("Advertisement (stand-in)"))
        click(hasText("Close"))
        waitFor(app.getString(R.string.home_no_text))
        assertFalse(has(hasText("Advertisement (stand-in)")))
    }

    @Test
    fun chapterGridOpensAtTheCurrentChaptersRow() {
        // Stored chapter 12 is chapter 13 on screen.
        stored.putInt(app, utils.chapternum, 12)
        openHome()
        click("Prva knjiga Mojsijeva 13")
        // The grid composes only rows near its scroll position. Finding 11 but not 6 therefore
        // shows it opened at the current chapter's row rather than at the top.
        waitFor(inside("chapterGrid", "11"))
        assertFalse(has(inside("chapterGrid", "6")))
    }

    @Test
    fun testamentsSplitAtBook39() {
        openHome()
        click(app.getString(R.string.changebook))
        scrollTo("testament0", "Malahija")
        // Malachi ends the Old Testament list and Matthew is absent from it, so the first 39 books
        // form testament0 and the rest testament1.
        assertFalse(has(inside("testament0", "Jevanđelje po Mateju")))
        click("New Testament")
        waitFor(inside("testament1", "Jevanđelje po Mateju"))
        scrollTo("testament1", "Otkrivenje Jovanovo")
        assertFalse(has(inside("testament1", "Malahija")))
        click("Close")
    }

    /**
     * Waits for the tagged list, then scrolls it until the node with that text is composed. Lazy
     * lists need this before off-screen rows can be matched or clicked.
     */
    private fun scrollTo(tag: String, text: String) {
        rule.waitUntil(10_000) { has(hasTestTag(tag)) }
        rule.onNode(hasTestTag(tag)).performScrollToNode(hasText(text))
        rule.waitForIdle()
    }
}

/**
 * Checks the ad timer without any UI, driving its time through a replaced clock.
 */
@RunWith(AndroidJUnit4::class)
class TimerViewModelTest {
    @Test
    fun adsWaitForTheIntervalOfReadingOutsidePopups() {
        // The clock lambda captures now, so reassigning now moves the timer's time.
        var now = 5_000_000L
        val timer = TimerViewModel().apply { clock = { now } }
        // An open and close of a popup starts the run from a known moment, which start records.
        timer.popupState(AutoIntertialLoaderstate.OPEN)
        timer.popupState(AutoIntertialLoaderstate.CLOSE)
        val start = now

        now = start + 40_000
        // A hold at start + 40 s is followed by a chapter change at start + 70 s. No interstitial
        // appears, and the manual check takes its failure branch.
        timer.holdAdsPopupisOpen()
        now = start + 70_000
        timer.chapterChangeAdShow()
        assertFalse(timer.interstitialVisible.value)
        var passed = false
        timer.manualCheckConditionForAutoIntertial({ passed = true }, { passed = false })
        assertFalse(passed)

        // At start + 90 s the chapter change does show the interstitial.
        now = start + 90_000
        timer.chapterChangeAdShow()
        assertTrue(timer.interstitialVisible.value)
        timer.popupState(AutoIntertialLoaderstate.CLOSE)

        // A purchase blocks the ad even ten intervals later. Clearing it lets the same check pass
        // at once.
        PurchaseStandIn.purchased = true
        now += 10 * TimerViewModel.AD_INTERVAL_MS
        timer.manualCheckConditionForAutoIntertial({ passed = true }, { passed = false })
        assertFalse(passed)
        PurchaseStandIn.purchased = false
        timer.manualCheckConditionForAutoIntertial({ passed = true }, { passed = false })
        assertTrue(passed)
    }
}
