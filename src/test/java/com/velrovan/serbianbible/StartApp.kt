/*
 * Runs MainActivity under Robolectric with native graphics and reports what a user would see.
 * StubServer is started in the constructor, before the rule launches the activity. The clock is
 * held back to catch the splash, then released while onboarding buttons are pressed until the
 * reading screen's change-book text appears. The texts are printed at each stage, and the window
 * is drawn to a PNG file.
 */
package com.velrovan.serbianbible

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host part (README): starts the stand-in server, launches MainActivity under Robolectric,
 * prints the texts of the splash and of the reading screen, and saves a screenshot. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * The init block runs when the class is constructed, ahead of the rule starting the activity,
     * so the activity's first requests can reach the server.
     */
    init { TestServer.start() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The unmerged tree gives each text node on its own. Text holds a list, so flatMap joins the
     * lists.
     */
    private fun texts() = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun start() {
        // With the clock paused, 500 ms of frames run and then stop, so the splash is still on
        // screen when its texts are printed.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(500)
        println("Splash: " + texts())
        rule.mainClock.autoAdvance = true
        // The texts come from resources, so the run follows the app's language.
        val changeBook = rule.activity.getString(R.string.changebook)
        val buttons = listOf(R.string.settings_next, R.string.settings_start).map { rule.activity.getString(it) }
        rule.waitUntil(20_000) {
            // On the first run the onboarding comes between: its pages are printed and passed as a user would.
            buttons.firstOrNull { rule.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() }?.let {
                println("Onboarding: " + texts())
                rule.onNodeWithText(it).performClick()
            }
            // The wait ends once the reading screen's change-book text is present.
            rule.onAllNodes(hasText(changeBook)).fetchSemanticsNodes().isNotEmpty()
        }
        println("Reading screen: " + texts().joinToString(" | "))
        val view = rule.activity.window.decorView
        // The bitmap is the size of the window. The NATIVE graphics mode set above is what lets
        // draw render real pixels into it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screenshot.png")
    }
}
