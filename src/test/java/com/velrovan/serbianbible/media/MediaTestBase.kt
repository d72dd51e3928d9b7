/*
 * Prepares a fresh app for each media test: MainActivity under a Compose rule, the local test
 * server, fine location granted, onboarding marked seen and reading preferences reset, with every
 * media favourite and user playlist row removed. Its helpers wait up to ten seconds for a node,
 * click it, then wait for idle. chooserStarted reads the intent the last share recorded.
 */
package com.velrovan.serbianbible.media

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.TestServer
import com.velrovan.serbianbible.view.utils
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

// The media tests' shared steps: the stand-in server, no favourites, a menu entry opened as a user does.
abstract class MediaTestBase {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Getters, so each use asks for the current application and database.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val dao get() = AppDatabase.getInstance(app).mediaFavouriteDao()

    @Before
    fun setUpMedia() {
        TestServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        utils.sharedHelper.putBoolean(app, utils.onboard_seen, true)
        listOf(utils.booknum_key, utils.chapternum, utils.app_theme, utils.bible_version).forEach { utils.sharedHelper.putInt(app, it, 0) }
        // FileProvider keeps the first test's cache folder; each Robolectric test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Every media source the shadow player meets reports a 1000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        dao.run {
            // Favourites are removed one by one through the DAO's own delete methods, keyed by
            // quote id, image URL, video id and church id.
            allQuotes().forEach { deleteQuote(it.text_id) }
            allWallpapers().forEach { deleteWallpaper(it.image_url) }
            allVideos().forEach { deleteVideo(it.video_id) }
            allChurches().forEach { deleteChurch(it.church_id) }
        }
        // User playlists are cleared with raw SQL on the open database.
        AppDatabase.getInstance(app).openHelper.writableDatabase.execSQL("DELETE FROM userdefineplaylist")
    }

    fun has(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(10_000) { has(matcher) }
    fun waitFor(text: String) = waitFor(hasText(text, substring = true))

    /**
     * index picks among several matches; the default is the first.
     */
    fun click(matcher: SemanticsMatcher, index: Int = 0) {
        waitFor(matcher)
        rule.onAllNodes(matcher)[index].performClick()
        rule.waitForIdle()
    }

    fun click(text: String) = click(hasText(text))
    fun clickDesc(description: String, index: Int = 0) = click(hasContentDescription(description), index)

    /**
     * The screen counts as ready once the change-book label is shown.
     */
    fun openHome() = waitFor(app.getString(R.string.changebook))

    fun openMenuEntry(entry: String) {
        openHome()
        click("More")
        waitFor("Reading plans")
        // Scrolls the first scrollable container until the entry is composed, so entries far down
        // the menu can be tapped.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(entry))
        click(entry)
    }

    /**
     * nextStartedActivity takes the recorded intent off Robolectric's queue, so each call sees
     * only starts not yet read. The result is false when nothing was started or the start was not
     * a chooser.
     */
    fun chooserStarted() = shadowOf(rule.activity).nextStartedActivity?.action == Intent.ACTION_CHOOSER
}
