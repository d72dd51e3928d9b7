/*
 * Draws the reading screen's book-list popup and the chapter grid. BookListPopup puts two tabs
 * over a two-page HorizontalPager, with page 0 listing Old Testament books and page 1 New
 * Testament ones, and both lists share one holder of the second Bible version's view model.
 * Tapping a book row writes its index, name and chapter count into top-level state
 * (tempbooknumber, bookTitle, chaptercount) and sets counter to true. ChapterGrid reads that same
 * state to lay out the chapters, and a chapter tap either goes to the caller's callback for the
 * book being read or runs HomeBookSelectAction for another book.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.BibleBookEvent
import com.velrovan.serbianbible.viewModel.BibleSecondViewModel
import com.velrovan.serbianbible.viewModel.BibleViewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// The book list popup (Old and New Testament pages) and the chapter grid.

/** Moves the open book list to the testament page of the book read. */
suspend fun pagerScrollWhileBookListOpen(pagerState: PagerState, page: Int) = pagerState.animateScrollToPage(page)

/**
 * Each tab runs two actions built by factories. The first is given its testament's list state and
 * testmentpopuppagervalue, and the second is given the pager state.
 */
@Composable
fun BookListPopup(
    mainActivity: MainActivity, scope: CoroutineScope, pagerState: PagerState, oldList: LazyListState, newList: LazyListState,
    verseList: LazyListState, verModel: verse_viewModel, marker: mark_viewModel, fontFamily: FontFamily
) {
    // page is a function that is read again inside each tab, so the bold tab follows the pager's
    // current page as it is swiped.
    val page = CurrentTestamentPage(pagerState)
    val secondViewModel: BibleSecondViewModel = viewModel()
    // The view model is wrapped once in a remembered Ref.ObjectRef, so both testament lists get
    // the same holder object across recompositions.
    val secondNames = remember { Ref.ObjectRef<BibleSecondViewModel?>().apply { element = secondViewModel } }
    Column(Modifier.fillMaxSize().background(Color.White).testTag("bookList")) {
        Row(Modifier.fillMaxWidth().background(theme.value), verticalAlignment = Alignment.CenterVertically) {
            // A local composable keeps both tabs in one style. index is compared with page() to
            // bold the tab of the page shown, 0 for old and 1 for new.
            @Composable
            fun tab(label: Int, index: Int, onClick: () -> Unit) = Text(
                stringResource(label), Modifier.weight(1f).clickable(onClick = onClick).padding(12.dp), color = Color.White,
                fontWeight = if (page() == index) FontWeight.Bold else FontWeight.Normal
            )
            tab(R.string.home_old_testament, 0) { OldTestamentTabClick(scope, oldList, testmentpopuppagervalue)(); ScrollToFirstPage(scope, pagerState)() }
            tab(R.string.home_new_testament, 1) { NewTestamentTabClick(scope, newList, testmentpopuppagervalue)(); PagerPageClick(scope, pagerState)() }
            Text(stringResource(R.string.home_close), Modifier.clickable { closeBookListPopup() }.padding(12.dp), color = Color.White)
        }
        // There are only two pages. p picks both the list state and the item builder, so each
        // testament keeps its own scroll position.
        HorizontalPager(count = 2, state = pagerState, modifier = Modifier.weight(1f)) { p ->
            val fontSize = getNonScaledSp(utils.default_fontSize)
            // The rows are always painted white with black text, and only the current book's tint
            // uses the theme colour, whatever the reading theme.
            LazyColumn(Modifier.fillMaxSize().testTag("testament$p"), state = if (p == 0) oldList else newList, content =
                if (p == 0) OldTestamentItems(mainActivity, scope, verseList, verModel, marker, fontFamily, "#FFFFFF", Color.Black, fontSize, theme.value, secondNames)
                else NewTestamentItems(mainActivity, scope, verseList, verModel, marker, fontFamily, "#FFFFFF", Color.Black, fontSize, theme.value, secondNames))
        }
    }
}

/** An Old Testament book's row, with the book's name in the other Bible version under it: a tap opens its chapter grid. */
@Composable
fun oldTestamentbooks(
    index: Int, mainActivity: MainActivity, scope: CoroutineScope, pagerState: LazyListState, verModel: verse_viewModel, marker: mark_viewModel,
    fontfamily: FontFamily?, background_color_object: String, modeColor: Color, bookfontsize: TextUnit, themeColor: Color,
    bi_lan_bookName: BibleSecondViewModel?
) {
    // The view model is obtained at composition, but the chapter count is only asked for when the
    // row is tapped.
    val bibleViewModel: BibleViewModel = viewModel()
    // An index past the end of readName shows an empty name instead of throwing. The second name
    // is dropped when the view model, its list or that index is missing.
    val name = readName.getOrElse(index) { "" }
    val secondName = bi_lan_bookName?.otherBookNames()?.getOrNull(index)
    // Two backgrounds stack: the given hex colour first, then a 15% alpha theme tint only on the
    // row whose index equals utils.booknum.
    Column(
        Modifier.fillMaxWidth().background(Color(android.graphics.Color.parseColor(background_color_object)))
            .background(if (index == utils.booknum.value) themeColor.copy(alpha = .15f) else Color.Transparent)
            .clickable {
                // The tap stores the chosen book in the shared state that ChapterGrid reads. A
                // null chapter count becomes 0, which gives a grid with no rows.
                tempbooknumber = index
                bookTitle = name
                chaptercount = bibleViewModel.onEvent(BibleBookEvent.GetChapterCountByBookNumber, index).chapterCount ?: 0
                counter.value = true
            }.padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(name, color = modeColor, fontSize = bookfontsize, fontFamily = fontfamily)
        // The second line is drawn only when a name exists, in grey at 12 via getNonScaledSp.
        if (secondName != null) Text(secondName, color = Color.Gray, fontSize = getNonScaledSp(12))
    }
}

/** A New Testament book's row: the same as an Old Testament one. */
@Composable
fun NewTestamentbooks(
    index: Int, mainActivity: MainActivity, scope: CoroutineScope, pagerState: LazyListState, verModel: verse_viewModel, marker: mark_viewModel,
    fontfamily: FontFamily?, background_color_object: String, modeColor: Color, bookfontsize: TextUnit, themeColor: Color,
    bi_lan_bookName: BibleSecondViewModel?
) = oldTestamentbooks(index, mainActivity, scope, pagerState, verModel, marker, fontfamily, background_color_object, modeColor, bookfontsize, themeColor, bi_lan_bookName)

/** The chapter grid, five chapters a row: a chapter of the book read goes through bookListClicked, another book's through HomeBookSelectAction. */
@Composable
fun ChapterGrid(
    mainActivity: MainActivity, scope: CoroutineScope, gridState: LazyListState, verseList: LazyListState, verModel: verse_viewModel,
    marker: mark_viewModel, fontFamily: FontFamily, bookListClicked: (Int) -> Unit
) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Box(Modifier.height(56.dp)) { HomeBookTitleHeader(remember { mutableStateOf(fontFamily) }, mainActivity) }
        LazyColumn(Modifier.fillMaxSize().testTag("chapterGrid"), state = gridState) {
            // The row count rounds up. For 23 chapters, (23 + 4) / 5 = 5 rows, and the last row
            // holds chapters 21 to 23.
            items((chaptercount + 4) / 5) { row ->
                Row(Modifier.fillMaxWidth()) {
                    // c is 0-based, minOf stops the last row at chaptercount, and the label adds
                    // 1.
                    for (c in row * 5 until minOf(row * 5 + 5, chaptercount)) {
                        // A cell is marked only when the grid's book is the one being read and c
                        // equals chapernum.
                        val current = tempbooknumber == utils.booknum.value && c == chapernum.value
                        Box(Modifier.weight(1f).size(56.dp).padding(4.dp).background(if (current) theme.value else Color(0xFFEEEEEE))
                            .clickable {
                                // For the same book, bookListClicked gets the 0-based chapter. For
                                // another book, HomeBookSelectAction builds an action for chapter
                                // c that is invoked at once.
                                if (tempbooknumber == utils.booknum.value) bookListClicked(c)
                                else HomeBookSelectAction(mainActivity, scope, c, marker, verModel, verseList)()
                            }, contentAlignment = Alignment.Center) {
                            Text("${c + 1}", color = if (current) Color.White else Color.Black)
                        }
                    }
                    // Pads a short last row with empty weighted boxes so its cells keep the width
                    // of full rows. For 23 chapters, row 4 gets 25 - 23 = 2 fillers.
                    repeat(row * 5 + 5 - minOf(row * 5 + 5, chaptercount)) { Box(Modifier.weight(1f)) }
                }
            }
        }
    }
}
