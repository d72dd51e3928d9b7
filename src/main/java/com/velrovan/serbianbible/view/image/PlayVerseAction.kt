package com.velrovan.serbianbible.view.image

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.velrovan.serbianbible.Entity.roomEntity.textfavourite
import com.velrovan.serbianbible.view.utils
import kotlin.jvm.internal.Ref

        // Plays the click sound, selects the quote and cycles it to the next background image.
        private class PlayVerseAction(
            private val mediaPlayer: MediaPlayer,
            private val selectedIndex: Ref.ObjectRef<MutableState<Int>>,
            private val index: Int,
            private val tempArray: Ref.ObjectRef<SnapshotStateList<utils.Companion.verse>>,
            private val textQuotesFavourites: Ref.ObjectRef<List<textfavourite>>
        ) : () -> Unit {
            override fun invoke() {
                mediaPlayer.start()
                // Marks this quote as selected.
                selectedIndex.element.value = index
                // Wraps to the first background after the last, so with 5 backgrounds index 4
                // becomes 0 and index 3 becomes 4.
                val nextImageIndex =
                    if (tempArray.element[index].indeximage == utils.verseBackground.size - 1)
                        0
                    else
                        tempArray.element[index].indeximage + 1

                // Storing a new element is what the SnapshotStateList records as a change. Both
                // lists must hold this quote at the same index.
                tempArray.element[index] = utils.Companion.verse(
                    textQuotesFavourites.element[index].author,
                    "",
                    textQuotesFavourites.element[index].text_id,
                    textQuotesFavourites.element[index].text,
                    nextImageIndex
                )
            }
        }
