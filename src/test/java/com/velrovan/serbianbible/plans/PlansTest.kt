/*
 * Runs the reading-plan flow end to end on MainActivity: browsing categories, searching, starting
 * a plan, reading its days, and completing or deleting it. Each test starts the stub server and
 * deletes plans 1 to 3 from Room, so no plan begins as started. startPlan leaves the user on the
 * plan's day list with its progress line shown. Assertions combine on-screen text with reads of
 * the readingplanDao rows written when Start, Mark as read or Done is pressed.
 */
package com.velrovan.serbianbible.plans

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.back
import com.velrovan.serbianbible.click
import com.velrovan.serbianbible.openFromHome
import com.velrovan.serbianbible.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlansTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter, so each use asks AppDatabase.getInstance for the DAO tied to the current
     * activity.
     */
    private val dao get() = AppDatabase.getInstance(rule.activity).readingplanDao()

    @Before
    fun setUp() {
        TestServer.start()
        (1..3).forEach { dao.deletePlan(it) }
    }

    private fun waitFor(text: String) = rule.waitFor(text)

    private fun click(text: String) = rule.click(text)

    private fun back() = rule.back()

    private fun openPlansHome() {
        rule.openFromHome("Reading plans")
        waitFor("All plans")
    }

    private fun startPlan(name: String) {
        click("All plans")
        click(name)
        waitFor("Day 1")
        click("Start")
        // "0 / " is the start of the progress line, so its appearance shows the plan was stored as
        // started.
        waitFor("0 / ")
    }

    @Test
    fun homeListsCategoriesAndActivePlans() {
        openPlansHome()
        waitFor("Old Testament")
        rule.onNodeWithText("New Testament").assertExists()
        rule.onNodeWithText("Completed plans").assertExists()
        startPlan("The Word Became Flesh")
        // Two backs leave the plan detail and the all-plans list and return to the plans home,
        // where the started plan is now listed.
        back()
        back()
        waitFor("The Word Became Flesh")
    }

    @Test
    fun allPlansAndPlansOfACategory() {
        openPlansHome()
        click("All plans")
        waitFor("The Lord Is My Shepherd")
        rule.onNodeWithText("The Word Became Flesh").assertExists()
        back()
        click("New Testament")
        waitFor("The Word Became Flesh")
        // The category screen shows only New Testament plans, so a plan seen under All plans is
        // absent here.
        rule.onNodeWithText("The Lord Is My Shepherd").assertDoesNotExist()
    }

    @Test
    fun searchByName() {
        openPlansHome()
        rule.onNodeWithContentDescription("Search plans").performClick()
        waitFor("Creation and the Shepherd")
        rule.onNode(hasSetTextAction()).performTextInput("shepherd")
        waitFor("The Lord Is My Shepherd")
        rule.onNodeWithText("The Word Became Flesh").assertDoesNotExist()
        // The field is cleared first because performTextInput adds to the text already there.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("exodus")
        waitFor("No plans found")
    }

    @Test
    fun startSavesTheDays() {
        openPlansHome()
        click("All plans")
        click("Creation and the Shepherd")
        waitFor("Day 2")
        click("Start")
        waitFor("0 / 2 days")
        val days = dao.planDays(1)
        // Day 1 holds two readings and day 2 holds one, so three rows are stored. The second row
        // keeps its verse range "5-31" as text.
        assertEquals(listOf(1, 1, 2), days.map { it.day })
        assertEquals("5-31", days[1].versenum)
        // A plan that has just been started is stored as not completed.
        assertTrue(dao.plan(1)?.completed == false)
    }

    @Test
    fun activePlanDayOpensTheReadingScreen() {
        openPlansHome()
        startPlan("Creation and the Shepherd")
        back()
        back()
        click("Active plans")
        waitFor("0 / 2 days")
        click("Creation and the Shepherd")
        click("Day 1")
        waitFor("Day 1, reading 1 of 2")
    }

    /** The last reading of a one-day plan finishes the day and the plan; the completed plan can be deleted. */
    @Test
    fun finishingThePlanAndDeletingIt() {
        openPlansHome()
        startPlan("The Lord Is My Shepherd")
        click("Day 1")
        click("Mark as read")
        waitFor("Day 1 completed")
        click("OK")
        waitFor("Plan completed")
        click("Done")
        // The completed flag is written some time after Done, so the test polls the DAO rather
        // than reading it once.
        rule.waitUntil(10_000) { dao.plan(3)?.completed == true }
        back()
        openPlansHome()
        click("Completed plans")
        waitFor("The Lord Is My Shepherd")
        rule.onNodeWithContentDescription("Delete").performClick()
        waitFor("No plans found")
        // Delete removes the plan row itself, not only its completed flag.
        assertEquals(null, dao.plan(3))
    }

    /** PreviousReadingAction: stepping back from a day's first reading lands on the previous day's last one. */
    @Test
    fun previousCrossesTheDayBoundary() {
        openPlansHome()
        startPlan("Creation and the Shepherd")
        click("Day 2")
        waitFor("Day 2, reading 1 of 1")
        click("Previous")
        waitFor("Day 1, reading 2 of 2")
        click("Previous")
        waitFor("Day 1, reading 1 of 2")
    }

    /** Finishing a day that is not the last one does not complete the plan. */
    @Test
    fun onlyTheLastDayCompletesThePlan() {
        openPlansHome()
        startPlan("Creation and the Shepherd")
        click("Day 1")
        click("Mark as read")
        click("Next")
        // Marking the first reading shows no dialog and Next moves on. The day-completed dialog,
        // closed with OK, appears only after the day's last reading is marked.
        waitFor("reading 2 of 2")
        click("Mark as read")
        click("OK")
        click("Next")
        waitFor("Day 2, reading 1 of 1")
        rule.onNodeWithText("Plan completed").assertDoesNotExist()
        click("Mark as read")
        click("OK")
        waitFor("Plan completed")
    }

    /** ScrollToStartVerseAction: a "5-31" reading opens the chapter at its fifth verse. */
    @Test
    fun rangeStartsAtItsFirstVerse() {
        openPlansHome()
        startPlan("Creation and the Shepherd")
        click("Day 1")
        waitFor("U početku stvori Bog")
        click("Next")
        waitFor("reading 2 of 2: ")
        // Waiting for idle lets the scroll to the range's first verse finish before the test
        // checks what is displayed.
        rule.waitForIdle()
        rule.onNodeWithText("I svetlost nazva Bog dan", substring = true).assertIsDisplayed()
        val first = rule.onAllNodes(hasText("U početku stvori Bog", substring = true))
        // Verse 1 passes either when the lazy list has not composed it at all, or when it is
        // composed but off screen.
        assertTrue(first.fetchSemanticsNodes().isEmpty() || runCatching { first[0].assertIsNotDisplayed() }.isSuccess)
    }
}
