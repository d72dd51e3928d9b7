/*
 * Drives the music screens through the activity test rule, checks the Room playlist table, and
 * runs one direct check of the playlist cover helper. Each UI test first opens the Music entry
 * from the menu. It then acts on nodes found by text or by content description, using the helpers
 * inherited from MediaTestBase.
 */
package com.velrovan.serbianbible.media

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.playlistCoverSongs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MusicTest : MediaTestBase() {
    @Test
    fun playPauseArtistsAndAPlaylistOfFour() {
        openMenuEntry("Music")
        click("Morning Hymn")
        clickDesc("Pause")
        waitFor(hasContentDescription("Play"))
        assertTrue(has(hasContentDescription("Open the player")))

        click("Artist")
        click("Youth Band")
        waitFor("Quiet Prayer")
        assertFalse(has(androidx.compose.ui.test.hasText("Evening Psalm")))
        clickDesc("Back")

        // Three songs are too few for a cover, so the playlist screen asks for four. The fourth
        // add uses index 3 and scrolls first, because that row may be off screen.
        repeat(3) { clickDesc("Add to playlist", it) }
        clickDesc("My playlist")
        waitFor("Add four songs")
        clickDesc("Back")
        rule.onAllNodes(hasContentDescription("Add to playlist"))[3].performScrollTo().performClick()
        clickDesc("My playlist")
        waitFor(hasContentDescription("Playlist cover"))
        assertEquals(4, songsInPlaylist())
    }

    @Test
    fun songSearchByTitleOrArtist() {
        openMenuEntry("Music")
        click("Artist")
        clickDesc("Search songs")
        val field = rule.onNode(hasSetTextAction())
        // Lower-case "youth" matches an artist and upper-case "PSALM" matches a title, so the
        // filter ignores case and looks at both fields. Clearing the text brings the full list
        // back.
        field.performTextInput("youth")
        waitFor("Quiet Prayer")
        assertFalse(has(hasText("Morning Hymn")))
        field.performTextReplacement("PSALM")
        waitFor("Psalm 23")
        assertFalse(has(hasText("Quiet Prayer")))
        field.performTextReplacement("")
        waitFor("Morning Hymn")
        field.performTextInput("zzz")
        waitFor("Nothing here yet")
    }

    private fun songsInPlaylist() = com.velrovan.serbianbible.Entity.roomEntity.AppDatabase.getInstance(app).userdefineplaylistDao().allSongs().size

    private fun song(id: Int) = userdefineplaylistEntity(id, "Song $id", "Choir", "http://127.0.0.1:1/song$id.wav", "http://127.0.0.1:1/img$id.png")

    @Test
    fun playlistCoverNeedsFourSongs() {
        // Three songs give null. With five songs, only the first four ids, 1 to 4, make up the
        // cover.
        assertNull(playlistCoverSongs((1..3).map { song(it) }))
        assertEquals((1..4).toList(), playlistCoverSongs((1..5).map { song(it) })!!.map { it.song_id })
    }
}
