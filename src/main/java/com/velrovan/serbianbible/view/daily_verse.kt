/*
 * Shows the verse of the day over the daily verse picture, with buttons to copy it or share it as
 * plain text. dailyVerseIndex turns the current date into an index into all verses. Each day
 * therefore picks the next verse, and the sequence wraps around after the last one. The text is
 * built once from verse_viewModel and BibleViewModel. Copying sets a flag that opens a dialog with
 * the alert picture until the user closes it.
 */
package com.velrovan.serbianbible.view

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.dailyversePopupImage
import com.velrovan.serbianbible.imagechangeforAlertDailyverse
import com.velrovan.serbianbible.viewModel.BibleViewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import java.time.LocalDate

/** Which of count verses is the verse of the day: the same all day, the next one the next day. */
fun dailyVerseIndex(date: LocalDate, count: Int): Int = Math.floorMod(date.toEpochDay(), count.toLong()).toInt()

/** The verse of the day, on the daily verse picture, with copy and share. */
fun daily_verse(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val verModel: verse_viewModel = viewModel()
        val bibleViewModel: BibleViewModel = viewModel()
        val popupImageViewmodelObj: popupimageEntity_viewmodel = viewModel()
        val text = remember {
            // remember has no key, so the text stays fixed while the screen is composed and does
            // not switch at midnight.
            val verses = verModel.allVerses()
            // An empty verse list gives empty text, which also keeps floorMod from dividing by
            // zero. floorMod keeps the index between 0 and size − 1 even for negative epoch days;
            // for example, epoch day 19000 with 7 verses gives index 2. The reference adds one to
            // chapter_num and verse_num, so 2 and 15 read as 3:16. An unknown book_num leaves the
            // book name blank.
            if (verses.isEmpty()) "" else verses[dailyVerseIndex(LocalDate.now(), verses.size)].let { v ->
                val book = bibleViewModel.books().firstOrNull { it.book_num == v.book_num }?.name ?: ""
                "${v.content}\n\n$book ${v.chapter_num + 1}:${v.verse_num + 1}"
            }
        }
        var copied by remember { mutableStateOf(false) }
        Column {
            MediaTopBar(stringResource(R.string.library_daily_verse), navController)
            // The picture and the text share one 300 dp box, with the text centred over the image.
            Box(Modifier.fillMaxWidth().height(300.dp), Alignment.Center) {
                dailyversePopupImage(mainActivity, Modifier.fillMaxWidth().height(300.dp), popupImageViewmodelObj)
                // Padding before the background leaves a 16 dp margin outside the translucent
                // black panel and 12 dp inside it.
                Text(text, Modifier.padding(16.dp).background(Color(0x99000000)).padding(12.dp), color = Color.White, textAlign = TextAlign.Center)
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Setting copied is what opens the dialog below.
                Button(onClick = { utils.CopyText(mainActivity, text); copied = true }) { Text(stringResource(R.string.library_copy)) }
                // A chooser with a null title lets the user pick which app receives the text.
                Button(onClick = {
                    mainActivity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
                }) { Text(stringResource(R.string.library_share)) }
            }
        }
        if (copied) {
            // Dismissing the dialog and pressing OK both just clear copied, which closes it.
            AlertDialog(
                onDismissRequest = { copied = false },
                text = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        imagechangeforAlertDailyverse(Modifier.fillMaxWidth().height(200.dp), mainActivity, popupImageViewmodelObj)
                        Text(stringResource(R.string.library_copied))
                    }
                },
                confirmButton = { TextButton(onClick = { copied = false }) { Text(stringResource(R.string.library_ok)) } }
            )
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
