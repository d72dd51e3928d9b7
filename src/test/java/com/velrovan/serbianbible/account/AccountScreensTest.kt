/*
 * Drives the app's screens as a user would, against StubServer. It registers and logs in through
 * the side menu, changes a password, syncs marks both ways, opens the subscription screen and
 * fetches popup images through the copy action. Every test starts logged out, with no local marks
 * and onboarding skipped. setUp resets the popup and menu states because they are top-level values
 * that outlive each activity. The server's stored data is read over plain HTTP to check what the
 * app uploaded, and waits idle the main looper, where server answers are delivered.
 */
package com.velrovan.serbianbible.account

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.imageLoader
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.highlights
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.view.home.commonpopupvariable
import com.velrovan.serbianbible.view.home.popUp_state
import com.velrovan.serbianbible.view.home.sideMenu
import com.velrovan.serbianbible.view.subscription.PurchaseStandIn
import com.velrovan.serbianbible.view.subscription.subscriptionPurchased
import com.velrovan.serbianbible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(AndroidJUnit4::class)
class AccountScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The application context outlives the rule's activity, so stored values and the database are
     * reached through it.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val db get() = AppDatabase.getInstance(app)
    private val stored = utils.sharedHelper
    private val userId get() = stored.getString(app, utils.USER_ID)

    @Before
    fun setUp() {
        TestServer.start()
        db.readingMarksDao().run { deleteAllBookmarks(); deleteAllNotes(); deleteAllHighlights() }
        stored.putBoolean(app, utils.onboard_seen, true)
        stored.putString(app, utils.USER_ID, "")
        // These shared states would otherwise keep the last test's popup or open menu.
        popUp_state.value = 0; commonpopupvariable.value = 0; sideMenu.value = false
    }

    /** Waits, running the main looper, where the server's answers arrive. */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    /**
     * True when any node matches. Unlike onNode, it does not fail when none does.
     */
    private fun has(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun click(matcher: SemanticsMatcher) {
        waitUntil { has(matcher) }
        // The first match is clicked, then the test waits for the screen to settle before going
        // on.
        rule.onAllNodes(matcher)[0].performClick()
        rule.waitForIdle()
    }

    /**
     * Requiring a click action skips plain labels that carry the same text.
     */
    private fun click(text: String) = click(hasText(text, substring = true) and hasClickAction())
    /**
     * The field is found by its label text, and its whole content is replaced.
     */
    private fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    private fun openMenuEntry(entry: String) {
        click(hasContentDescription("Menu"))
        click(entry)
    }

    /**
     * The server's stored data for a user, fetched straight from its userdata endpoint.
     */
    private fun serverData(user: String) = URL("http://127.0.0.1:${TestServer.start()}/getSoicalLoginURL/userdata?user_id=$user").readText()

    @Test
    fun registerLogOutNewPasswordLogInAndSync() {
        // The nanosecond suffix gives each run a fresh address, so registering never meets an
        // account left by an earlier run on the same server.
        val email = "reader${System.nanoTime()}@example.com"
        // A highlight made before registering shows whether registering uploads the device's
        // marks.
        db.readingMarksDao().insertHighlight(highlights(0, 0, 0, 2, "#A5D6A7"))
        openMenuEntry("Login")
        type("Email", email)
        type("Password", "secret1")
        click("Register")
        // Registering is done once a user id is stored.
        waitUntil { !userId.isNullOrEmpty() }
        val user = userId!!
        // this device's highlight went to the new account
        waitUntil { serverData(user).contains("#A5D6A7") }

        openMenuEntry("Log out")
        click("Yes")
        assertEquals("", userId)
        // Removing the local highlight makes the later check prove that it came back from the
        // server.
        db.readingMarksDao().deleteAllHighlights()

        openMenuEntry("Login")
        type("Email", email)
        // A wrong password must leave the user logged out and show the server's message.
        type("Password", "wrong12")
        click("Login")
        waitUntil { has(hasText("Wrong password")) }
        assertEquals("", userId)

        click("Set new password")
        // The new password goes in the field labelled "Set new password".
        type("Set new password", "secret2")
        click("Save new password")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Password changed" }
        // After the password change, logging in again must bring back the same user id.
        click("Login")
        waitUntil { userId == user }
        // the account's data comes back after the login
        waitUntil { db.readingMarksDao().allHighlights().any { it.color == "#A5D6A7" } }

        // a new bookmark reaches the server
        click("U početku stvori Bog")
        click("Bookmark")
        waitUntil { serverData(user).contains("\"type\":\"2\"") }
    }

    @Test
    fun subscribeAnswersNotPurchased() {
        // The purchase result is set to not purchased, so the screen must report that.
        PurchaseStandIn.purchased = false
        click("More")
        waitUntil { has(hasText("Bible stories")) }
        // The entry may lie below the visible part of the list, so the list is scrolled to it
        // first.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Subscription"))
        click("Subscription")
        click("Yearly")
        click("Subscribe")
        waitUntil { has(hasText("Not purchased")) }
        // The shared purchase state stays false.
        assertFalse(subscriptionPurchased.value)
    }

    @Test
    fun popupImagesAreFetchedAndTheCopyPopupShowsOneNotShownYet() {
        // The device is put online first, since Robolectric starts without internet.
        online(app)
        app.imageLoader.memoryCache?.clear()
        val dao = db.popupimageDao()
        click("U početku stvori Bog")
        // The first copy makes the app fetch the popup images, and two rows are stored.
        click("Copy")
        waitUntil { dao.count() == 2 }
        // The popup is closed before the second copy.
        click("OK")
        // the next popup, with the list stored
        click("U početku stvori Bog")
        click("Copy")
        // With the rows already stored, the second popup loads one image and marks it as loaded.
        waitUntil { dao.getByLoaded(true).isNotEmpty() }
    }
}
