/*
 * Tests the video, prayer and nearby-church screens against the stub server. It reads Room
 * favourites through dao and reads the playing address from Robolectric's shadow of the VideoView.
 * Tests that open a video poll videoUri, because playback starts some time after the click. Church
 * tests either give the shadow LocationManager a last known position or seed the favourites table
 * before opening the screen; the last test calls sortByDistance directly.
 */
package com.velrovan.serbianbible.media

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.ApiEntity.media.churchData
import com.velrovan.serbianbible.Entity.roomEntity.churchFavouriteEntity
import com.velrovan.serbianbible.Entity.roomEntity.videoFavouriteEntity
import com.velrovan.serbianbible.view.nearbychurch.sortByDistance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(AndroidJUnit4::class)
class VideoTest : MediaTestBase() {
    private fun videoUri(): String? {
        // Searches the view tree depth first and returns the first VideoView found. It returns
        // null while none is attached, which keeps the waitUntil polling.
        fun find(v: View): VideoView? = v as? VideoView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        return find(rule.activity.window.decorView)?.let { shadowOf(it).videoURIString }
    }

    private fun openCategory() {
        openMenuEntry("Videos")
        click("Sermons")
    }

    @Test
    fun videoCategories() {
        openMenuEntry("Videos")
        waitFor("Hymns")
        assertTrue(has(hasText("Sermons")))
    }

    @Test
    fun videosOfACategory() {
        openCategory()
        waitFor("The Good Samaritan")
        assertTrue(!has(hasText("Amazing Grace")))
    }

    @Test
    fun playsTheVideoAndSavesIt() {
        openCategory()
        click("The Good Samaritan")
        rule.waitUntil(10_000) { videoUri()?.endsWith("/video2.mp4") == true }
        // Bytes 4 to 7 of an MP4 file hold the "ftyp" box type, so this shows the address serves a
        // real MP4 and not some other response.
        assertEquals("ftyp", String(URL(videoUri()).readBytes(), 4, 4))
        clickDesc("Add to favourites")
        // Only the video that was played, id 2, is saved.
        assertEquals(listOf(2), dao.allVideos().map { it.video_id })
    }

    @Test
    fun favouriteVideosPlay() {
        // The favourite is written straight into Room, so the favourites list must play the
        // address stored in that row.
        dao.insertVideo(videoFavouriteEntity(3, "Amazing Grace", "http://127.0.0.1:1/img4.png", "http://127.0.0.1:1/video3.mp4"))
        openMenuEntry("Videos")
        clickDesc("Favourite videos")
        click("Amazing Grace")
        rule.waitUntil(10_000) { videoUri() == "http://127.0.0.1:1/video3.mp4" }
    }

    @Test
    fun prayers() {
        openMenuEntry("Miracle prayers")
        waitFor("Prayer for provision")
    }

    @Test
    fun onePrayer() {
        openMenuEntry("Miracle prayers")
        click("Prayer for peace")
        waitFor("God of peace, calm our hearts")
    }

    /**
     * Each church row is clickable and its merged text contains "Belgrade". The first text of each
     * node is taken as the name, so the returned list follows the on-screen order of the rows.
     */
    private fun churchNames() = rule.onAllNodes(hasClickAction() and hasText("Belgrade", substring = true)).fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text][0].text }

    @Test
    fun churchesNearestFirst() {
        shadowOf(app.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // The position is set at Ružica Church's coordinates, so that church must come first,
            // at distance zero, and the rest follow by increasing distance.
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.8253; longitude = 20.4530 })
        }
        openMenuEntry("Nearby churches")
        waitFor("Ružica Church")
        assertEquals(listOf("Ružica Church", "Cathedral Church of St. Michael", "Saint Mark's Church", "Church of Saint Sava"), churchNames())
    }

    @Test
    fun churchDetailsAndSave() {
        openMenuEntry("Nearby churches")
        click("Saint Mark's Church")
        waitFor("Tašmajdan")
        click("Save")
        waitFor("Remove")
        assertEquals(listOf(2), dao.allChurches().map { it.church_id })
    }

    @Test
    fun savedChurch() {
        dao.insertChurch(churchFavouriteEntity(4, "Ružica Church", "Kalemegdan, Belgrade", 44.8253, 20.4530, "A small church in the Belgrade Fortress."))
        openMenuEntry("Nearby churches")
        clickDesc("Saved churches")
        waitFor("A small church in the Belgrade Fortress.")
        click("Remove")
        waitFor("Nothing here yet")
        assertTrue(dao.allChurches().isEmpty())
    }

    @Test
    fun churchesWithoutALocationKeepTheServerOrder() {
        val far = churchData(1, "A", "", 45.0, 20.0, "")
        val near = churchData(2, "B", "", 44.0, 20.0, "")
        // With no location the input order is kept. From latitude 44.1, B is 0.1 degree away and A
        // is 0.9, so B comes first.
        assertEquals(listOf(far, near), sortByDistance(listOf(far, near), null))
        val here = Location("test").apply { latitude = 44.1; longitude = 20.0 }
        assertEquals(listOf(near, far), sortByDistance(listOf(far, near), here))
    }
}
