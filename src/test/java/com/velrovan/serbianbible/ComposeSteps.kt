/*
 * Extensions on the Compose test rule that find nodes by their visible text. click waits for a
 * text, then taps its first match. openFromHome goes through onboarding only when the reading
 * screen is not already showing. back presses the system back on the UI thread and waits for the
 * screen to settle.
 */
package com.velrovan.serbianbible

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick

/** The steps the screen tests take as a user: wait for a text, tap it, go back, open an entry from the reading screen. */
fun AndroidComposeTestRule<*, *>.waitFor(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

fun AndroidComposeTestRule<*, *>.click(text: String) {
    waitFor(text)
    // Matching is by substring, so the first node containing the text is tapped, which may carry a
    // longer label.
    onAllNodes(hasText(text, substring = true))[0].performClick()
}

/** From the start as a user goes: through the first run's onboarding to the reading screen, then one of its bottom entries. */
fun AndroidComposeTestRule<*, *>.openFromHome(entry: String) {
    // "More" appears on the reading screen, so its absence means onboarding is showing.
    if (onAllNodes(hasText("More")).fetchSemanticsNodes().isEmpty()) {
        click("Next")
        click("Next")
        click("Start")
    }
    click(entry)
}

fun AndroidComposeTestRule<*, out ComponentActivity>.back() {
    // The dispatcher is called on the UI thread.
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
}
