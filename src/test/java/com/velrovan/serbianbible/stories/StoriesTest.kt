/*
 * Robolectric tests of the Bible story screens in MainActivity, driven through Compose nodes found
 * by their visible text or content description, plus two direct checks of storyMatches and
 * bible_story_viewmodel. setUp runs before every test and starts TestServer, then empties the
 * bible_story table, so each test begins with no read or saved story. UI tests then check their
 * effects either in Room through dao or in the intent the activity started, read with shadowOf.
 */
package com.velrovan.serbianbible.stories

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.bible_story_entity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.back
import com.velrovan.serbianbible.click
import com.velrovan.serbianbible.openFromHome
import com.velrovan.serbianbible.waitFor
import com.velrovan.serbianbible.view.bible_story.BibleStory
import com.velrovan.serbianbible.view.bible_story.storyMatches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StoriesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, so each use calls AppDatabase.getInstance again with
     * the rule's current activity.
     */
    private val dao get() = AppDatabase.getInstance(rule.activity).bibleStoryDao()

    @Before
    fun setUp() {
        TestServer.start()
        // rule.activity is already launched here, because JUnit rules wrap @Before methods.
        // Without this delete, a row saved by an earlier test would break library().single() in
        // libraryListsReadAndSavedStories.
        AppDatabase.getInstance(rule.activity).openHelper.writableDatabase.execSQL("DELETE FROM bible_story")
    }

    private fun waitFor(text: String) = rule.waitFor(text)

    private fun click(text: String) = rule.click(text)

    private fun back() = rule.back()

    /**
     * Ends by waiting for "The Creation", so every caller starts on the stories home with its
     * first category's list showing.
     */
    private fun openStoriesHome() {
        rule.openFromHome("More")
        click("Bible stories")
        waitFor("The Creation")
    }

    @Test
    fun homeListsCategoriesAndTheirStories() {
        openStoriesHome()
        rule.onNodeWithText("Noah and the Ark").assertExists()
        click("Life of Jesus")
        waitFor("Water into Wine")
        rule.onNodeWithText("Miracles").assertExists()
        // After switching to "Life of Jesus", the first category's story must be gone, which shows
        // the list holds only the chosen category's stories.
        rule.onNodeWithText("The Creation").assertDoesNotExist()
        click("Water into Wine")
        waitFor("turned water into wine")
    }

    @Test
    fun detailSharesAndMarksAsRead() {
        openStoriesHome()
        click("The Creation")
        waitFor("In six days")
        rule.onNodeWithContentDescription("Share").performClick()
        // Share must have started an ACTION_CHOOSER whose wrapped EXTRA_INTENT carries text that
        // begins with the story title.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The Creation"))
        click("Mark as read")
        waitFor("Read ✓")
        assertTrue(dao.get(101, 1)!!.isRead)
    }

    @Test
    fun readListOfACategoryOpensTheStory() {
        // Stored as already read, so "Read stories" can list it without opening it first. Its
        // stored text lacks "as God told him", so the wait at the end passes only if the detail
        // screen shows text other than this row's.
        dao.put(bible_story_entity(102, 1, 0, -1, "Noah and the Ark", "Noah built an ark", isRead = true))
        openStoriesHome()
        click("Read stories")
        waitFor("Noah and the Ark")
        click("Noah and the Ark")
        waitFor("as God told him")
    }

    @Test
    fun libraryListsReadAndSavedStories() {
        openStoriesHome()
        click("Life of Jesus")
        click("Feeding the Five Thousand")
        click("Save")
        waitFor("Saved")
        back()
        rule.onNodeWithContentDescription("My library").performClick()
        waitFor("Feeding the Five Thousand")
        // single() also requires exactly one library row, which holds only because setUp emptied
        // the table.
        assertTrue(dao.library().single().isSaved)
    }

    @Test
    fun searchFindsAStoryAndShowsIt() {
        openStoriesHome()
        rule.onNodeWithContentDescription("Search stories").performClick()
        // The only node with a set-text action is the search field. "rainbow" is not in the title
        // "Noah and the Ark", so the match has to come from the story text.
        rule.onNode(hasSetTextAction()).performTextInput("rainbow")
        click("Noah and the Ark")
        waitFor("Dismiss")
        rule.onNodeWithText("as God told him", substring = true).assertExists()
        click("Dismiss")
        waitFor("Search")
        rule.onNodeWithText("Dismiss").assertDoesNotExist()
    }

    @Test
    fun searchMatchesEveryWordInTitleOrText() {
        val story = BibleStory(203, 1, 1, 1, "Feeding the Five Thousand", "With five loaves and two fish Jesus fed a great crowd.")
        assertTrue(storyMatches(story, "feeding"))
        // The double space and the capitals show that the query is split on whitespace and
        // compared without case.
        assertTrue(storyMatches(story, "loaves  FISH"))
        // "thousand" occurs only in the title and "fish" only in the text, so the words may match
        // in different fields.
        assertTrue(storyMatches(story, "thousand fish"))
        assertFalse(storyMatches(story, "fish wine"))
        // A blank query has no words and matches nothing, rather than matching every story.
        assertFalse(storyMatches(story, "  "))
    }

    @Test
    fun readMarkKeepsTheSavedFlag() {
        // Built directly on the application, outside the UI, so only the view model and its
        // storage are tested.
        val vm = com.velrovan.serbianbible.viewModel.bible_story_viewmodel(rule.activity.application)
        val story = bible_story_entity(202, 1, 1, 1, "Water into Wine", "At a wedding in Cana")
        vm.mark(story, isRead = false, isSaved = true)
        vm.mark(story, isRead = true, isSaved = true)
        // The two marks leave the story listed once under readOf(1) and not under readOf(0). The
        // saved flag set by the first mark survives the second.
        assertEquals(listOf(202), vm.readOf(1).map { it.qid })
        assertTrue(vm.readOf(0).isEmpty())
        assertTrue(vm.story(202, 1)!!.isSaved)
    }
}
