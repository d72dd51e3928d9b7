/*
 * Reads a chapter aloud verse by verse and keeps the reading position in step. TtsReader owns at
 * most one engine: read shuts down any earlier one, builds a new one and, once it reports ready,
 * queues every verse from the start index. Its progress listener moves tts_index onto the verse
 * being spoken and saves it, and speaking tracks whether reading is under way. The listen sheet
 * and the mini player show tts_index plus one and call read and stop.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.home.chapernum
import com.velrovan.serbianbible.view.home.tts_index
import com.velrovan.serbianbible.viewModel.verse_viewModel

// Listen: the chapter read aloud with Android's TextToSpeech, from the current verse (tts_index) on.

object TtsReader {
    private var tts: TextToSpeech? = null
    val speaking = mutableStateOf(false)

    /** Reads the verses from index `from` on, one utterance a verse (its index the utterance id), once the engine is ready. */
    fun read(context: Context, verses: List<String>, from: Int) {
        // Shut down the earlier engine first so two engines never read at once.
        stop()
        // An index outside the chapter, such as one saved for a longer chapter, reads nothing;
        // speaking stays false from stop.
        if (from !in verses.indices) return
        // The init callback needs the engine it belongs to; the one-slot array lets it read the
        // engine after the constructor has returned.
        val engine = arrayOfNulls<TextToSpeech>(1)
        engine[0] = TextToSpeech(context.applicationContext) { status ->
            val t = engine[0]
            if (status != TextToSpeech.SUCCESS || t == null) { speaking.value = false; return@TextToSpeech }
            t.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    // Utterance ids are verse indices, so starting verse 7 sets tts_index to 7 and
                    // saves it, and the next Play resumes there.
                    tts_index.value = utteranceId.toInt()
                    utils.sharedHelper.putInt(context, utils.tts_currentverse, tts_index.value)
                }
                // Only the last verse finishing ends reading.
                override fun onDone(utteranceId: String) { if (utteranceId.toInt() == verses.lastIndex) speaking.value = false }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) { speaking.value = false }
            })
            // The first verse flushes whatever was queued and the rest are appended; starting from
            // 4 in ten verses queues ids "4" to "9".
            for (i in from until verses.size) t.speak(verses[i], if (i == from) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, i.toString())
        }
        // Stored before the engine is ready so stop can shut it down in the meantime.
        tts = engine[0]
        speaking.value = true
    }

    fun stop() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        speaking.value = false
    }
}

/** The listen sheet's content: from which verse, Play and Stop. */
@Composable
fun TransalteScreen(context: Context) {
    val verModel: verse_viewModel = viewModel()
    // Recomputed only when the book or chapter changes.
    val verses = remember(utils.booknum.value, chapernum.value) { verModel.getparticularChaperversecount(utils.booknum.value, chapernum.value).map { it.content } }
    Column {
        Text(stringResource(R.string.home_reading_from, tts_index.value + 1), color = Color.Black)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(Modifier.clickable { TtsReader.read(context, verses, tts_index.value) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ComposableSingletonsTexttospeech.playArrowIcon()
                Text(stringResource(R.string.home_play), color = Color.Black)
            }
            Text(stringResource(R.string.home_stop), Modifier.clickable { TtsReader.stop() }.padding(8.dp), color = Color.Black)
        }
    }
}

/** The mini player while reading: the verse read, and Stop. */
@Composable
fun TtsMiniPlayer() {
    Row(Modifier.fillMaxWidth().background(Color.DarkGray).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.home_reading_from, tts_index.value + 1), Modifier.weight(1f), color = Color.White)
        Text(stringResource(R.string.home_stop), Modifier.clickable { TtsReader.stop() }.padding(4.dp), color = Color.White)
    }
}
