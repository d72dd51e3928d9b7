package com.velrovan.serbianbible.view.verseeditor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.ApiEntity.media.imageData
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.SharePicture
import com.velrovan.serbianbible.viewModel.BibleViewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel

/** The verse editor's backgrounds: the server's images, fetched once. */
val verseeditorvalue = mutableStateListOf<imageData>()

/** 1 once verseeditorvalue holds the server's images. */
var apicallonetime = 0

/** A verse or chapter number after a − / + step: it stays within 0 until count. */
fun stepWithin(value: Int, step: Int, count: Int): Int = (value + step).coerceIn(0, maxOf(count - 1, 0))

/** The backgrounds for the verse (index) of book and chapter; a tap opens the editor on it. */
@Composable
fun verseimage(mainActivity: MainActivity, navController: NavHostController, index: String?, booknum: String?, chapternum: String?) {
    var loaded by remember { mutableStateOf(apicallonetime == 1) }
    LaunchedEffect(Unit) {
        if (apicallonetime == 0) {
            try {
                val images = mediaApi(Development().getskyraanappsApi()).images(null)
                verseeditorvalue.clear()
                verseeditorvalue.addAll(images)
                apicallonetime = 1
            } catch (e: Exception) {
            }
            loaded = true
        }
    }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(stringResource(R.string.media_choose_background), navController)
        ListContent(if (loaded) verseeditorvalue else null) { images ->
            LazyVerticalGrid(GridCells.Fixed(3)) {
                itemsIndexed(images) { i, image ->
                    AsyncImage(image.image_url, stringResource(R.string.media_background, i + 1),
                        Modifier.padding(4.dp).aspectRatio(1f).clickable {
                            navController.navigate(Screen.Imageedit.route + "/$i/$index/$booknum/$chapternum")
                        }, contentScale = ContentScale.Crop)
                }
            }
        }
    }
}

/** The verse on the chosen background (index); − / + change verse and chapter, done shares the picture. */
@Composable
fun Imageedit(navController: NavHostController, mainActivity: MainActivity, index: String?, indextext: String?, booknum: String?, chapternum: String?) {
    val verseModel: verse_viewModel = viewModel()
    val bibleModel: BibleViewModel = viewModel()
    val book = booknum?.toIntOrNull() ?: 0
    val bookInfo = remember { bibleModel.books().getOrNull(book) }
    var chapter by remember { mutableStateOf(chapternum?.toIntOrNull() ?: 0) }
    var verse by remember { mutableStateOf(indextext?.toIntOrNull() ?: 0) }
    val verseCount = remember(chapter) { verseModel.getparticularChaperversecount(book, chapter).size }
    val text = verseModel.getverse(book, chapter, verse) ?: ""
    val reference = "${bookInfo?.name ?: ""} ${chapter + 1} : ${verse + 1}"
    val background = verseeditorvalue.getOrNull(index?.toIntOrNull() ?: -1)
    SharePicture(mainActivity, background?.image_url, "$text\n\n$reference") { share ->
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            MediaTopBar(stringResource(R.string.media_verse_editor), navController) {
                val done = stringResource(R.string.media_done)
                IconButton(onClick = share, Modifier.semantics { contentDescription = done }) { DoneIcon() }
            }
            Box(Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.Center) {
                if (background != null) AsyncImage(background.image_url, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text, color = Color.White, textAlign = TextAlign.Center)
                    Text(reference, Modifier.padding(top = 12.dp), color = Color.White)
                }
            }
            Stepper(stringResource(R.string.media_verse), { verse = stepWithin(verse, -1, verseCount) }, { verse = stepWithin(verse, 1, verseCount) },
                { VerseMinusLabel() }, { VersePlusLabel() })
            Stepper(stringResource(R.string.media_chapter), { chapter = stepWithin(chapter, -1, bookInfo?.chapters ?: 1); verse = 0 },
                { chapter = stepWithin(chapter, 1, bookInfo?.chapters ?: 1); verse = 0 }, { ChapterMinusLabel() }, { ChapterPlusLabel() })
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                OutlinedButton(onClick = { navController.popBackStack() }) { CancelLabel() }
                Button(onClick = {
                    if (!navController.popBackStack(Screen.quotesImagecategory.route + " /{index} /{booknum} /{chapternum}", true)) navController.popBackStack()
                }) { ExitLabel() }
            }
        }
    }
}

/** A label with − and + buttons. */
@Composable
private fun Stepper(label: String, minus: () -> Unit, plus: () -> Unit, minusLabel: @Composable () -> Unit, plusLabel: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Button(onClick = minus, Modifier.semantics { contentDescription = "$label -" }) { minusLabel() }
        Button(onClick = plus, Modifier.padding(start = 8.dp).semantics { contentDescription = "$label +" }) { plusLabel() }
    }
}
