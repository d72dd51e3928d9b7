/*
 * Runs the quotes, images and verse-image editor screens through MediaTestBase's helpers.
 * Favourites are checked through the media DAO, and shares through the chooser intent Robolectric
 * records. The last test calls stepWithin directly.
 */
package com.velrovan.serbianbible.media

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.velrovan.serbianbible.Entity.roomEntity.textfavourite
import com.velrovan.serbianbible.Entity.roomEntity.wallpaperFavouriteEntity
import com.velrovan.serbianbible.view.verseeditor.stepWithin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AndroidJUnit4::class)
class MediaTest : MediaTestBase() {
    private val genesis1 = "U početku stvori Bog nebo i zemlju."

    @Test
    fun quotesSavesAFavourite() {
        openMenuEntry("Quotes")
        waitFor("Love is patient, love is kind.")
        clickDesc("Add to favourites")
        waitFor(hasContentDescription("Remove from favourites"))
        // Saving the shown quote stores text_id 1 and turns the button into Remove.
        assertEquals(listOf(1), dao.allQuotes().map { it.text_id })
    }

    @Test
    fun favouriteQuoteCyclesItsBackgroundWithTheClick() {
        // A favourite quote is seeded so the favourites list has one entry.
        dao.insertQuote(textfavourite(3, "Love is patient, love is kind.", "Paul"))
        var player: ShadowMediaPlayer? = null
        // The create listener keeps the shadow of the player the screen makes, so its state can be
        // read after the tap.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        openMenuEntry("Quotes")
        clickDesc("Favourite quotes")
        waitFor(hasContentDescription("Background 1"))
        click("Love is patient, love is kind.")
        // The tap starts playback and moves on to the next background.
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        waitFor(hasContentDescription("Background 2"))
        // Five backgrounds: the fifth tap wraps to the first.
        repeat(4) { click("Love is patient, love is kind.") }
        waitFor(hasContentDescription("Background 1"))
    }

    @Test
    fun imagesOfTheChosenCategory() {
        openMenuEntry("Images")
        waitFor(hasContentDescription("Nature 3"))
        click("Faith")
        waitFor(hasContentDescription("Faith 1"))
        // Choosing Faith replaces the Nature images.
        assertTrue(!has(hasContentDescription("Nature 1")))
    }

    @Test
    fun singleImageSavesAndShares() {
        openMenuEntry("Images")
        clickDesc("Nature 2")
        clickDesc("Add to favourites")
        // The stored URL's file name shows which image was saved: Nature 2 gives img2.png.
        assertEquals(listOf("img2.png"), dao.allWallpapers().map { it.image_url.substringAfterLast('/') })
        clickDesc("Share")
        assertTrue(chooserStarted())
    }

    @Test
    fun favouriteWallpapersListAndRemove() {
        dao.insertWallpaper(wallpaperFavouriteEntity("http://127.0.0.1:1/img1.png", "Nature"))
        openMenuEntry("Images")
        clickDesc("Favourite wallpapers")
        clickDesc("Remove from favourites")
        // Removing the only seeded wallpaper empties the list.
        waitFor("Nothing here yet")
        assertTrue(dao.allWallpapers().isEmpty())
    }

    @Test
    fun textOnImageIsShared() {
        openMenuEntry("Images")
        clickDesc("Nature 1")
        clickDesc("Text on image")
        waitFor(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextInput("Be still")
        // The typed text appears on the image before it is shared.
        waitFor("Be still")
        clickDesc("Share")
        assertTrue(chooserStarted())
    }

    private fun openEditor() {
        openHome()
        // The editor opens from the first verse's menu, with background 2 chosen.
        click(genesis1); click("Verse image")
        clickDesc("Background 2")
        waitFor("Prva knjiga Mojsijeva 1 : 1")
    }

    @Test
    fun verseMenuOpensTheVerseOnAChosenBackground() {
        openEditor()
        assertTrue(has(hasText(genesis1)))
    }

    @Test
    fun editorStepsVerseAndChapterSharesAndExits() {
        openEditor()
        clickDesc("Verse +"); waitFor("1 : 2")
        // The second Verse - is already at verse 1, so it stays there.
        clickDesc("Verse -"); clickDesc("Verse -"); waitFor("1 : 1")
        // Chapter + moves to chapter 2 and back to its first verse.
        clickDesc("Chapter +"); waitFor("2 : 1")
        clickDesc("Done")
        assertTrue(chooserStarted())
        // Exit may be below the fold, so it is scrolled into view before the tap; the reading
        // screen then comes back.
        rule.onNode(hasText("Exit")).performScrollTo().performClick()
        openHome()
    }

    @Test
    fun stepsStayWithinTheChapterAndTheBook() {
        // stepWithin clamps to 0..count-1. It never goes below 0 or past 30 for 31 verses, 48 + 1
        // reaches 49 (the last of 50), and a count of 0 gives 0.
        assertEquals(0, stepWithin(0, -1, 31))
        assertEquals(30, stepWithin(30, 1, 31))
        assertEquals(49, stepWithin(48, 1, 50))
        assertEquals(0, stepWithin(0, 1, 0))
    }
}
