/*
 * Launches MainActivity with onboarding marked as seen. It then waits up to 20 seconds each, first
 * for the app name on the splash and then for the change-book text on the reading screen.
 */
package com.velrovan.serbianbible

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.velrovan.serbianbible.view.utils
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity starts on the splash, which leads to the reading screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun splashLeadsToTheReadingScreen() {
        // The server is started first so the activity's requests have somewhere to go.
        TestServer.start()
        // Marking onboarding as seen lets the splash go straight to the reading screen.
        utils.sharedHelper.putBoolean(rule.activity, utils.onboard_seen, true)
        waitFor(rule.activity.getString(R.string.app_name))
        waitFor(rule.activity.getString(R.string.changebook))
    }
}
