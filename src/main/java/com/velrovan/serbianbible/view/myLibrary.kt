/*
 * Shows the user's bookmarks, notes and highlights in three tabs; each row names its verse, shows
 * its text and opens the verse on tap. Every kind of entry is turned into one LibraryRow shape
 * holding the verse position, an optional note or colour, and its own delete action. The list is
 * recomputed when the tab changes or a delete bumps a counter, reading the current data from the
 * matching view model at that moment.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.viewModel.BibleViewModel
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel

/** A library row: a verse (0-based numbers), what was kept with it, and how to remove it. */
private class LibraryRow(val book: Int, val chapter: Int, val verse: Int, val note: String?, val color: String?, val delete: () -> Unit)

/** The reading screen's route opening one verse. */
fun verseRoute(book: Int, chapter: Int, verse: Int) = Screen.home.route + "/$book /$chapter /$verse /null"

/** The library: bookmarks, notes and highlights, each row opening its verse, each removable. */
fun myLibrary(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    // Book names are mapped by book number once, so each row looks up its name without another
    // query.
    val ui: @Composable () -> Unit = {
        val bookmarkObj: Bookmark_viewModel = viewModel()
        val noteObj: Note_viewModel = viewModel()
        val colorObj: verseColorSaver_viewModel = viewModel()
        val verModel: verse_viewModel = viewModel()
        val bibleViewModel: BibleViewModel = viewModel()
        val bookNames = remember { bibleViewModel.books().associate { it.book_num to it.name } }
        var tab by remember { mutableStateOf(0) }
        var removed by remember { mutableStateOf(0) }
        val rows = remember(tab, removed) {
            // Recomputed only when tab or removed changes; removed exists only to force a re-read
            // after a delete. Tab 0 shows bookmarks, tab 1 notes, and any other value highlights.
            when (tab) {
                // Each row's delete captures its own book, chapter and verse.
                0 -> bookmarkObj.allBookmarks.map { LibraryRow(it.booknum, it.chapternum, it.versenum, null, null) { bookmarkObj.deleteBookmark(it.booknum, it.chapternum, it.versenum) } }
                // A null notes or highlights list gives no rows.
                1 -> noteObj.allNotesData.orEmpty().map { LibraryRow(it.booknum, it.chapternum, it.versenum, it.note, null) { noteObj.deleteNote(it.booknum, it.chapternum, it.versenum) } }
                else -> colorObj.allDatas.orEmpty().map { LibraryRow(it.booknum, it.chapternum, it.versenum, null, it.color) { colorObj.deleteHighlight(it.booknum, it.chapternum, it.versenum) } }
            }
        }
        val tabs = listOf(R.string.library_bookmarks, R.string.library_notes, R.string.library_highlights)
        Column {
            MediaTopBar(stringResource(R.string.library_title), navController)
            // The selected index drives the tab indicator, and tapping a tab sets it.
            TabRow(tab, backgroundColor = Color.White) {
                tabs.forEachIndexed { i, title -> Tab(tab == i, { tab = i }, text = { Text(stringResource(title)) }) }
            }
            // The empty text appears above the list, which is then empty.
            if (rows.isEmpty()) Text(stringResource(R.string.library_empty), Modifier.padding(16.dp))
            LazyColumn {
                items(rows) { row ->
                    Row(
                        Modifier.fillMaxWidth().clickable { navController.navigate(verseRoute(row.book, row.chapter, row.verse)) }.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Parses the stored colour string, so "#FF0000" gives a red dot. A string
                        // parseColor rejects becomes 0, which is a fully transparent dot.
                        row.color?.let { c ->
                            Box(Modifier.padding(end = 8.dp).size(16.dp).background(Color(runCatching { android.graphics.Color.parseColor(c) }.getOrDefault(0)), CircleShape))
                        }
                        Column(Modifier.weight(1f)) {
                            // Positions are stored 0-based and shown 1-based, so chapter 2, verse
                            // 0 shows "Name 3:1". An unknown book leaves the name blank.
                            Text("${bookNames[row.book] ?: ""} ${row.chapter + 1}:${row.verse + 1}", fontWeight = FontWeight.Bold)
                            // A missing verse text shows as empty.
                            Text(verModel.getverse(row.book, row.chapter, row.verse) ?: "")
                            row.note?.let { Text(it, color = Color.Gray) }
                        }
                        // Deletes first, then bumps removed so the remembered rows are rebuilt.
                        IconButton(onClick = { row.delete(); removed++ }) {
                            Icon(Icons.Default.Delete, stringResource(R.string.label_delete))
                        }
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
