/*
 * Shows the stored favourite quotes as a list of cards, each drawn over a background image, with
 * the selected card outlined in yellow. The composable loads the quotes once and copies them into
 * a snapshot list of verses that all start on background 0. Each card gets a PlayVerseAction as
 * its click handler. That action shares the player, the selection state and both lists, and writes
 * a changed verse back into the snapshot list, which redraws the card.
 */
package com.velrovan.serbianbible.view.image

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.velrovan.serbianbible.Entity.roomEntity.textfavourite
import com.velrovan.serbianbible.view.utils
import kotlin.jvm.internal.Ref
import android.media.MediaPlayer.create
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar

        // Plays the click sound, selects the quote and cycles it to the next background image.
        private class PlayVerseAction(
            private val mediaPlayer: MediaPlayer,
            private val selectedIndex: Ref.ObjectRef<MutableState<Int>>,
            private val index: Int,
            private val tempArray: Ref.ObjectRef<SnapshotStateList<utils.Companion.verse>>,
            private val textQuotesFavourites: Ref.ObjectRef<List<textfavourite>>
        ) : () -> Unit {
            /**
             * The selection is set before the entry is replaced, so one tap moves the border to
             * this card and also swaps its background.
             */
            override fun invoke() {
                mediaPlayer.start()
                selectedIndex.element.value = index
                // The index wraps: with three backgrounds, 1 becomes 2 and 2 becomes 0, so taps
                // loop through the images.
                val nextImageIndex =
                    if (tempArray.element[index].indeximage == utils.verseBackground.size - 1)
                        0
                    else
                        tempArray.element[index].indeximage + 1

                // Author, id and text are taken from the database row at the same position, so
                // both lists must keep the same order and length. Only the image index changes.
                // Assigning by index into the SnapshotStateList is what triggers recomposition.
                tempArray.element[index] = utils.Companion.verse(
                    textQuotesFavourites.element[index].author,
                    "",
                    textQuotesFavourites.element[index].text_id,
                    textQuotesFavourites.element[index].text,
                    nextImageIndex
                )
            }
        }

/** The favourite quotes, each on a background; a tap plays the click and moves it to the next background. */
@Composable
fun favouritequotes(navController: NavHostController, mainActivity: MainActivity, index: String) {
    // create returns null when the sound cannot be loaded, and then a bare MediaPlayer is used.
    val mediaPlayer = remember { create(mainActivity, R.raw.click) ?: MediaPlayer() }
    // Releases the player when the screen leaves composition.
    DisposableEffect(Unit) { onDispose { mediaPlayer.release() } }
    // The query runs once inside remember, so later changes to the stored favourites appear only
    // when the screen is composed anew.
    val textQuotesFavourites = remember {
        Ref.ObjectRef<List<textfavourite>>().apply { element = AppDatabase.getInstance(mainActivity).mediaFavouriteDao().allQuotes() }
    }
    val tempArray = remember {
        Ref.ObjectRef<SnapshotStateList<utils.Companion.verse>>().apply {
            element = textQuotesFavourites.element.map { utils.Companion.verse(it.author, "", it.text_id, it.text, 0) }.toMutableStateList()
        }
    }
    // A start index that is not a number selects card 0.
    val selectedIndex = remember { Ref.ObjectRef<MutableState<Int>>().apply { element = mutableStateOf(index.toIntOrNull() ?: 0) } }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(stringResource(R.string.media_favourite_quotes), navController)
        ListContent(tempArray.element) { quotes ->
            LazyColumn {
                // i is both the selection key and the position the click action uses in both
                // lists.
                itemsIndexed(quotes) { i, quote ->
                    Box(
                        Modifier.fillMaxWidth().height(160.dp).padding(8.dp)
                            .border(3.dp, if (selectedIndex.element.value == i) Color.Yellow else Color.Transparent)
                            .clickable(onClick = PlayVerseAction(mediaPlayer, selectedIndex, i, tempArray, textQuotesFavourites)),
                        contentAlignment = Alignment.Center
                    ) {
                        // indeximage indexes utils.verseBackground directly, and the description
                        // counts it from 1.
                        Image(
                            painterResource(utils.verseBackground[quote.indeximage]),
                            stringResource(R.string.media_background, quote.indeximage + 1),
                            Modifier.fillMaxSize(), contentScale = ContentScale.Crop
                        )
                        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(quote.text, color = Color.White)
                            Text("— " + quote.author, color = Color.White)
                        }
                    }
                }
            }
        }
    }
}
