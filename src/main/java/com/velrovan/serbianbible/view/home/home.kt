/*
 * Builds the reading screen. On first composition home() restores stored settings into shared
 * globals such as utils.booknum, chapernum, APPTHEME and nightMode. It then lays out a top bar,
 * the verse area, the plan bar, the bottom menu and a banner, with popups drawn over them.
 * Top-level states (theme, marksChanged, sideMenu, nightMode) let separate composables see each
 * other's changes; marksChanged is bumped after each mark toggle so colours recompute. Helpers
 * that take an explicit Composer and changed value cast a composable lambda to (Composer, Int) and
 * call it with that composer. The small factory functions return action classes as plain function
 * types.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyRow as RealLazyRow
import androidx.compose.foundation.lazy.rememberLazyListState as rememberListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.data.di.AppModule_HomeViewmodelobjFactory
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.ComposableSingletonsThemeSeventHomeScreen1
import com.velrovan.serbianbible.view.ComposableSingletonsThemeSeventHomeScreen2
import com.velrovan.serbianbible.view.ComposableSingletonsThemeSeventHomeScreen3
import com.velrovan.serbianbible.view.ComposableSingletonsThemeSeventHomeScreen4
import com.velrovan.serbianbible.view.ComposableSingletonsThemeSeventHomeScreen5
import com.velrovan.serbianbible.view.ComposableSingletonsThemeSeventHomeScreen6
import com.velrovan.serbianbible.view.ScrollToTopNewDesign1
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.view.mediaThemeColor
import com.velrovan.serbianbible.view.reintializeThemeSevenIndexvalue
import com.velrovan.serbianbible.view.storedFontFamily
import com.velrovan.serbianbible.view.themeSevenIndexvalue
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.BibleBookEvent
import com.velrovan.serbianbible.viewModel.BibleViewModel
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The theme colour the reading screen reads at its start. */
val theme = mutableStateOf(Color(0xFF5D4037))

/** Counts changes of highlights and read marks, so the verses show them at once. */
val marksChanged = mutableStateOf(0)

/** The side menu (all themes but 5, whose menu is the drawer) is open. */
val sideMenu = mutableStateOf(false)

/** Night Mode (the stored `dark`): the reading screen's dark background and light verse text. */
val nightMode = mutableStateOf(false)

/**
 * The reading screen: the stored book and chapter, verse by verse, with its menus and popups. Its route is
 * Screen.home.route + "/{booknum} /{chapternum} /{versenum} /{screenName}", all four nullable strings; "/null /null /null /null"
 * opens the stored place, and booknum, chapternum and versenum (0-based) open that verse.
 */
@Composable
fun home(navController: NavHostController, mainActivity: MainActivity, booknum: String?, chapternum: String?, versenum: String?, screenName: String?) {
    // All stored values below are read and written through this one helper, with mainActivity as
    // the context.
    val stored = utils.sharedHelper
    // Remembered, so the screen keeps one homeViewmodel for as long as this composition lives
    // instead of creating one per recomposition.
    val homeViewmodelObj = remember { AppModule_HomeViewmodelobjFactory.create().get() }
    val verModel: verse_viewModel = viewModel()
    val marker: mark_viewModel = viewModel()
    val bookmarkObj: Bookmark_viewModel = viewModel()
    val noteViewmodelObject: Note_viewModel = viewModel()
    val verColorChanger: verseColorSaver_viewModel = viewModel()
    val bibleViewModel: BibleViewModel = viewModel()
    val popupImageViewmodelObj: popupimageEntity_viewmodel = viewModel()
    val loginApisObj = remember { LoginApis() }
    val scope = rememberCoroutineScope()
    val themeColor = mediaThemeColor()
    // This block runs once per composition. Values arriving through the route are stored before
    // the stored values are read back, so a passed booknum or chapternum wins, while "null"
    // (toIntOrNull gives null) keeps the stored place. The block's result is the start verse: "12"
    // gives 12, "null" gives 0.
    val startVerse = remember {
        // A stored theme of 0 or less, as when none was ever saved, becomes theme 1.
        utils.APPTHEME = stored.getInt(mainActivity, utils.app_theme).takeIf { it > 0 } ?: 1
        nightMode.value = stored.getBoolean(mainActivity, utils.dark)
        booknum?.toIntOrNull()?.let { stored.putInt(mainActivity, utils.booknum_key, it) }
        chapternum?.toIntOrNull()?.let { stored.putInt(mainActivity, utils.chapternum, it) }
        utils.booknum.value = stored.getInt(mainActivity, utils.booknum_key)
        chapernum.value = stored.getInt(mainActivity, utils.chapternum)
        tts_index.value = stored.getInt(mainActivity, utils.tts_currentverse)
        // The list is cleared before filling so repeated opens don't append duplicates; names then
        // sit at the index of their book number in books() order.
        readName.clear()
        readName.addAll(bibleViewModel.books().map { it.name })
        NavBarMenuLoadAction(homeViewmodelObj, mainActivity)()
        versenum?.toIntOrNull() ?: 0
    }
    // Assigned on every composition, so every reader of theme follows mediaThemeColor.
    theme.value = themeColor
    val fonterFamily = remember { mutableStateOf(storedFontFamily(mainActivity)) }
    val pagerState = rememberPagerState()
    // In theme 5 the LazyRow holds the drawer at item 0 and the content at item 1, so starting at
    // 1 opens on the content with the drawer hidden.
    val themefiveLazyRowstate = rememberListState(if (utils.APPTHEME == 5) 1 else 0)
    val pagerStateforlazycolumn = rememberListState(startVerse)
    val oldtestmentbooklazycolumn = rememberListState()
    val newtestmentbooklazycolumn = rememberListState()
    val countpopupScrollstate = rememberListState()
    val themeStatusbar = remember { mutableStateOf(0) }
    val toolbarOffsetHeightPx = remember { mutableStateOf(0) }
    val markasreadcolor = remember { mutableStateOf(Color.White) }
    val textBlinker = remember { mutableStateOf(Color(0x33FFC107)) }
    val loadinDialogAds = remember { mutableStateOf(false) }
    // An unknown book number yields an empty name instead of an index error.
    val bookNameFromBookNum = readName.getOrElse(utils.booknum.value) { "" }
    // Recomputed only when the book changes; a null chapter count becomes 0.
    val chapterCountFromBookNum = remember(utils.booknum.value) { bibleViewModel.onEvent(BibleBookEvent.GetChapterCountByBookNumber, utils.booknum.value).chapterCount ?: 0 }
    // marker.finder is not observable state, so marksChanged is part of the key; bumping it after
    // a toggle forces the green or white colour to be recomputed.
    markasreadcolor.value = remember(utils.booknum.value, chapernum.value, marksChanged.value) { if (marker.finder(utils.booknum.value, chapernum.value)) Color.Green else Color.White }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // Theme 7 replaces the whole top bar with its icon row; every other theme uses
            // HomeTopBar.
            if (utils.APPTHEME == 7) ThemeSevenTopBar(mainActivity, navController, homeViewmodelObj, marker, scope, pagerState, oldtestmentbooklazycolumn, newtestmentbooklazycolumn, pagerStateforlazycolumn)
            else HomeTopBar(mainActivity, homeViewmodelObj, scope, pagerState, oldtestmentbooklazycolumn, newtestmentbooklazycolumn, themefiveLazyRowstate)
            // weight(1f) gives the verse area whatever height is left after the bars, plan bar,
            // menu row and banner.
            Box(Modifier.weight(1f)) {
                // VerseBoxContent returns content that is called here with this Box's scope as its
                // receiver.
                VerseBoxContent(
                    mainActivity, verColorChanger, verModel, bookNameFromBookNum, scope, loginApisObj, homeViewmodelObj,
                    themefiveLazyRowstate, navController, themeStatusbar, fonterFamily, pagerState, markasreadcolor,
                    pagerStateforlazycolumn, oldtestmentbooklazycolumn, newtestmentbooklazycolumn, countpopupScrollstate,
                    toolbarOffsetHeightPx, popupImageViewmodelObj, chapterCountFromBookNum, textBlinker, homeViewmodelObj.uiState,
                    marker, loadinDialogAds, bookmarkObj, noteViewmodelObject
                ).invoke(this)
            }
            // Always placed in the column; it draws nothing outside plan mode.
            ReadingPlanModeBar(mainActivity, navController, pagerStateforlazycolumn, verModel, loadinDialogAds)
            HomeMenuRow(homeViewmodelObj.listofbottompopup, navController)
            BannerAdContent(mainActivity)()
        }
        // Placed after the Column inside the outer Box, so the popups draw above everything else.
        HomePopups(
            mainActivity, navController, homeViewmodelObj, bookNameFromBookNum, bookmarkObj, loginApisObj, noteViewmodelObject,
            verColorChanger, popupImageViewmodelObj, themeColor
        )
    }
}

/** The top bar: the side menu, Change book, Listen and Settings. */
@Composable
private fun HomeTopBar(
    mainActivity: MainActivity, homeViewmodelObj: homeViewmodel, scope: CoroutineScope, pagerState: PagerState,
    oldList: LazyListState, newList: LazyListState, themefiveLazyRowstate: LazyListState
) {
    // The row's background reads the shared theme, so it follows the assignment made in home().
    Row(Modifier.fillMaxWidth().background(theme.value).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // In theme 5 the menu button scrolls the row to the drawer at item 0; other themes open
        // the side menu through sideMenu.
        IconButton({ if (utils.APPTHEME == 5) scope.launch { themefiveLazyRowstate.animateScrollToItem(0) } else sideMenu.value = true }) {
            Icon(Icons.Default.Menu, stringResource(R.string.home_menu), tint = Color.White)
        }
        // The book name label opens the book list through HomeBookListAction.
        Row(Modifier.clickable(onClick = HomeBookListAction(scope, mainActivity, pagerState, oldList, newList)).padding(8.dp)) { ChangeBookLabel(mainActivity) }
        // This spacer pushes Listen and Settings to the row's end.
        Box(Modifier.weight(1f))
        // Opens the read-aloud choice sheet, and tells timerViewModel that a popup is open only
        // when it is non-null.
        IconButton({ chooseaudiotexttospeechsheet.value = true; com.velrovan.serbianbible.navigation.timerViewModel?.holdAdsPopupisOpen() }) {
            Icon(Icons.Default.PlayArrow, stringResource(R.string.home_listen), tint = Color.White)
        }
        IconButton(SettingMenuFromChapterAction(homeViewmodelObj)) { Icon(Icons.Default.Settings, stringResource(R.string.home_settings), tint = Color.White) }
    }
}

/** Theme 7's top bar, with its own icons: menu, home (back to the first verse), mark as read, books, verse image, settings. */
@Composable
private fun ThemeSevenTopBar(
    mainActivity: MainActivity, navController: NavHostController, homeViewmodelObj: homeViewmodel, marker: mark_viewModel,
    scope: CoroutineScope, pagerState: PagerState, oldList: LazyListState, newList: LazyListState, verseList: LazyListState
) {
    // Each icon records its index in themeSevenIndexvalue before running its action. The chosen
    // icon gets a translucent white background, and the menu uses -1.
    @Composable
    fun item(index: Int, label: Int, onClick: () -> Unit, icon: @Composable () -> Unit) {
        val description = stringResource(label)
        IconButton({ themeSevenIndexvalue.value = index; onClick() }, Modifier.semantics { contentDescription = description }
            .background(if (themeSevenIndexvalue.value == index) Color.White.copy(alpha = .25f) else Color.Transparent)) { icon() }
    }
    Row(Modifier.fillMaxWidth().background(theme.value).padding(4.dp).testTag("themeSevenTopBar"), verticalAlignment = Alignment.CenterVertically) {
        item(-1, R.string.home_menu, { sideMenu.value = true }, ComposableSingletonsThemeSeventHomeScreen1.menuIcon)
        // Home resets the theme 7 index, then scrolls the verse list back to the top.
        item(0, R.string.home_first_verse, { reintializeThemeSevenIndexvalue(); scope.launch { ScrollToTopNewDesign1(verseList)() } }, ComposableSingletonsThemeSeventHomeScreen4.homeIcon)
        // The toggle is followed by a marksChanged bump so the mark colour in home() recomputes.
        item(1, R.string.home_mark_read, { marker.toggle(utils.booknum.value, chapernum.value); marksChanged.value++ }, ComposableSingletonsThemeSeventHomeScreen5.markReadIcon)
        item(2, R.string.changebook, HomeBookListAction(scope, mainActivity, pagerState, oldList, newList), ComposableSingletonsThemeSeventHomeScreen6.searchIcon)
        // The handler is built on each composition, with view models from viewModel() and a
        // remembered LoginApis; the verse editor icon calls it with its drawable id.
        val handler = MenuItemClickHandler("", mainActivity, viewModel(), remember { LoginApis() }, viewModel(), homeViewmodelObj, navController)
        item(3, R.string.home_verseeditor, { handler(R.drawable.n_verseeditor) }, ComposableSingletonsThemeSeventHomeScreen2.verseEditorIcon)
        Box(Modifier.weight(1f))
        // Settings sits after the spacer, at the row's far end.
        item(4, R.string.home_settings, SettingMenuAction(homeViewmodelObj), ComposableSingletonsThemeSeventHomeScreen3.settingsIcon)
    }
}

/** The bottom (or theme 8's) menu: each entry opens its screen. */
@Composable
fun HomeMenuRow(items: List<HomeMenuItem>, navController: NavHostController) {
    // SpaceEvenly spreads the entries across the full width whatever their count.
    Row(Modifier.fillMaxWidth().background(Color.White).padding(4.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        items.forEach { item ->
            Column(Modifier.clickable { navController.navigate(item.route, PopUpToHomeOptions) }.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(item.icon), null, Modifier.size(24.dp))
                Text(stringResource(item.title), fontSize = getNonScaledSp(12), color = Color.Black)
            }
        }
    }
}

/** The BoxWithConstraints content of the reading screen: the row of theme 5's drawer and the main content. */
@Suppress("UNCHECKED_CAST")
fun BoxWithConstraintsContent(
    themefiveLazyRowstate: LazyListState, mainActivity: MainActivity, navController: NavHostController, themeStatusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>, pagerState: PagerState, scope: CoroutineScope, homeViewmodel: homeViewmodel,
    markAsReadColor: MutableState<Color>, verModel: verse_viewModel, pagerStateForLazyColumn: LazyListState, oldTestmentBookLazyColumn: LazyListState,
    newTestmentBookLazyColumn: LazyListState, countPopupScrollState: LazyListState, toolbarOffsetHeightPx: MutableState<Int>,
    popupImageViewmodel: popupimageEntity_viewmodel, bookNameFromBookNum: String, chapterCountFromBookNum: Int, textBlinker: MutableState<Color>,
    versevalueDelegate: State<VerseScreenUiUpdate>, marker: mark_viewModel, loadinDialogAds: MutableState<Boolean>
) = HomeLazyRowHost(
    themefiveLazyRowstate, mainActivity, navController, themeStatusbar, fonterFamily, pagerState, scope, homeViewmodel, markAsReadColor, verModel,
    pagerStateForLazyColumn, oldTestmentBookLazyColumn, newTestmentBookLazyColumn, countPopupScrollState, toolbarOffsetHeightPx, popupImageViewmodel,
    bookNameFromBookNum, chapterCountFromBookNum, textBlinker, versevalueDelegate, marker, loadinDialogAds
) as @Composable BoxWithConstraintsScope.() -> Unit

// LazyRow and rememberLazyListState in the forms that HomeLazyRowHost and HomeLazyItemContent call, rendered through their composer.

@Suppress("UNCHECKED_CAST")
fun LazyRow(modifier: Modifier, state: LazyListState, userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int) {
    // Wraps the foundation LazyRow in a composable lambda and runs it with the given composer and
    // changed value.
    val ui: @Composable () -> Unit = { RealLazyRow(modifier = modifier, state = state, userScrollEnabled = userScrollEnabled) { content(this) } }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * Same pattern as LazyRow: runs rememberListState(index, offset) with the given composer and
 * returns that state.
 */
@Suppress("UNCHECKED_CAST")
fun rememberLazyListState(index: Int, offset: Int, composer: Composer, changed: Int, default: Int): LazyListState {
    val ui: @Composable () -> LazyListState = { rememberListState(index, offset) }
    return (ui as (Composer, Int) -> LazyListState)(composer, changed)
}

/**
 * Bridges to a ComposableLambda item: each index i calls it with the item scope, i, the current
 * composer and changed 0.
 */
fun LazyListScope.items(count: Int, itemContent: ComposableLambda) = items(count) { i -> itemContent.invoke(this, i, currentComposer, 0) }

/** Theme 5's drawer: logs out (after asking). */
fun themeFiveLogoutAction(homeViewmodel: homeViewmodel, mainActivity: MainActivity): () -> Unit = ThemeFiveLogoutAction(homeViewmodel, mainActivity)

/** A chapter picked in the chapter grid of the book read. */
fun chapterPickedAction(
    mainActivity: MainActivity, toolbarOffsetHeightPx: MutableState<Int>, marker: mark_viewModel, verModel: verse_viewModel,
    scope: CoroutineScope, loadinDialogAds: MutableState<Boolean>, pagerStateforlazycolumn: LazyListState
): (Int) -> Unit = ChapterSelectedAction(mainActivity, toolbarOffsetHeightPx, marker, verModel, scope, loadinDialogAds, pagerStateforlazycolumn)

/** The chapter heading's commentary. */
fun commentaryAction(homeViewmodel: homeViewmodel): () -> Unit = CommentaryPopupAction(homeViewmodel)

/** Loads the bottom menu. */
fun bottomMenuLoadAction(homeViewmodel: homeViewmodel): (MainActivity) -> Unit = LoadBottomMenuAction(homeViewmodel)

/** The verse menu opens (true) or closes (false). */
fun verseMenuSheetAction(homeViewmodel: homeViewmodel): (Boolean) -> Unit = BottomSheetStateAction(homeViewmodel)

/** Closes the verse menu; an interstitial may follow. */
fun closeVerseMenu(homeViewmodelObj: homeViewmodel, check: Boolean = true) {
    // Clearing popUp_state and setting textClickChecker to -1 removes the verse selection; -1
    // matches no row index, so no verse keeps its blink colour.
    popUp_state.value = 0
    textClickChecker.value = -1
    // The sheet is closed only after the selection is cleared.
    BottomSheetStateAction(homeViewmodelObj)(false)
    // With check false the interstitial step is skipped.
    if (check) InterstitialCheckAction()
}

/** The main content: the chapter heading, the verses, and over them the book list and the chapter grid. */
@Suppress("UNCHECKED_CAST")
fun MaincontentofDrawerScreen(
    mainActivity: MainActivity, navController: NavHostController, checkIsItbookMarked: MutableState<Color>, verModel: verse_viewModel,
    fonterFamily: MutableState<FontFamily>, modifier: Modifier, pagerState: PagerState, pagerStateForLazyColumn: LazyListState,
    themefiveLazyRowstate: LazyListState, oldTestmentBookLazyColumn: LazyListState, newTestmentBookLazyColumn: LazyListState,
    countPopupScrollState: LazyListState, bookListPopup: MutableTransitionState<Boolean>,
    toolbarOffsetHeightPx: MutableState<Int>, popupImageViewmodel: popupimageEntity_viewmodel, versevalue: VerseScreenUiUpdate,
    bookListClicked: (Int) -> Unit, bookNameFromBookNum: String, chapterCountFromBookNum: Int, bookHeading: () -> Unit,
    bottomNav: (MainActivity) -> Unit, bookmarkVerseInCustomImageDialog: (Boolean) -> Unit, textBlinker: MutableState<Color>,
    composer: Composer, changed: Int, changed1: Int, changed2: Int
) {
    // Runs its content through the given composer. Verses reload only when the book or chapter
    // changes. Highlight colours also reload on marksChanged and are mapped by verse number to
    // their stored colour string.
    val ui: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        val bookmarkObj: Bookmark_viewModel = viewModel()
        val colorSaver: verseColorSaver_viewModel = viewModel()
        val marker: mark_viewModel = viewModel()
        val bibleViewModel: BibleViewModel = viewModel()
        val homeViewmodelObj = remember { AppModule_HomeViewmodelobjFactory.homeViewmodelobj() }
        LaunchedEffect(Unit) { bottomNav(mainActivity) }
        val book = utils.booknum.value
        val chapter = chapernum.value
        val verses = remember(book, chapter) { verModel.getparticularChaperversecount(book, chapter) }
        val colors = remember(book, chapter, marksChanged.value) { colorSaver.chapterHighlights(book, chapter).associate { it.versenum to it.color } }
        val textColor = if (nightMode.value) Color.White else Color.Black
        Box(modifier.background(if (nightMode.value) Color(0xFF121212) else Color.White)) {
            // Night mode only swaps the background and text colours; layout and sizes stay the
            // same.
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Chapters are stored 0-based, so chapernum 0 shows as "Book 1". A tap opens
                    // the chapter picker for this book.
                    Text("$bookNameFromBookNum ${chapter + 1}", Modifier.weight(1f).clickable(onClick = ChapterPickerAction(homeViewmodelObj, bibleViewModel, bookNameFromBookNum, scope, countPopupScrollState)),
                        fontSize = getNonScaledSp(utils.default_fontSize + 2), fontFamily = fonterFamily.value, color = textColor)
                    IconButton(bookHeading) { Icon(Icons.Default.Info, stringResource(R.string.home_commentary), tint = theme.value) }
                    // Toggles the chapter's read mark and bumps marksChanged so the colour passed
                    // in as checkIsItbookMarked is recomputed.
                    IconButton({ marker.toggle(book, chapter); marksChanged.value++ }) {
                        // Green only when the passed colour is exactly Color.Green; any other
                        // value shows light gray.
                        Icon(Icons.Default.CheckCircle, stringResource(R.string.home_mark_read), tint = if (checkIsItbookMarked.value == Color.Green) Color.Green else Color.LightGray)
                    }
                }
                // An empty chapter shows a notice above the list, and the list itself then has no
                // rows.
                if (verses.isEmpty()) Text(stringResource(R.string.home_no_text), Modifier.padding(16.dp), color = Color.Gray)
                LazyColumn(Modifier.fillMaxSize().testTag("verses"), state = pagerStateForLazyColumn) {
                    // Each stored colour string is parsed with android.graphics.Color.parseColor,
                    // e.g. "#FFEB3B". runCatching turns a bad string into null, so the row stays
                    // transparent instead of crashing.
                    itemsIndexed(verses) { i, v ->
                        val highlight = colors[v.verse_num]?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                        // The selected row (textClickChecker equals its index) shows textBlinker,
                        // which takes priority over any highlight.
                        Row(Modifier.fillMaxWidth()
                            .background(if (textClickChecker.value == i) textBlinker.value else highlight ?: Color.Transparent)
                            .clickable {
                                // A tap stores the verse number and text in shared states, marks
                                // the row selected and reads its bookmark state. Setting
                                // popUp_state to 1 opens the verse menu, and the callback then
                                // gets true.
                                verseIndex.value = v.verse_num
                                verseContent.value = v.content
                                textClickChecker.value = i
                                bookmark_button.value = bookmarkObj.isBookmarked(book, chapter, v.verse_num)
                                popUp_state.value = 1
                                bookmarkVerseInCustomImageDialog(true)
                            }.padding(horizontal = 12.dp, vertical = 6.dp)) {
                            // Verse numbers are 0-based, so 1 is added for display; the number is
                            // set 4 smaller than the verse text.
                            Text("${v.verse_num + 1} ", color = theme.value, fontSize = getNonScaledSp(utils.default_fontSize - 4))
                            Text(v.content, color = textColor, fontSize = getNonScaledSp(utils.default_fontSize), fontFamily = fonterFamily.value)
                        }
                    }
                }
            }
            // bookListPopup is a transition state, so the book list animates in and out over the
            // verses.
            AnimatedVisibility(bookListPopup) {
                BookListPopup(mainActivity, scope, pagerState, oldTestmentBookLazyColumn, newTestmentBookLazyColumn, pagerStateForLazyColumn, verModel, marker, fonterFamily.value)
            }
            // The chapter grid is drawn after the book list in the Box, so it covers both the book
            // list and the verses while counter is true.
            if (counter.value) ChapterGrid(mainActivity, scope, countPopupScrollState, pagerStateForLazyColumn, verModel, marker, fonterFamily.value, bookListClicked)
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** Theme 5's drawer, left of the main content: the side menu's entries. */
@Suppress("UNCHECKED_CAST")
fun drawercontentThemefive(
    mainActivity: MainActivity, navController: NavHostController, themeStatusbar: MutableState<Int>, fonterFamily: MutableState<FontFamily>,
    pagerState: PagerState, themefiveLazyRowstate: LazyListState, rowState: LazyListState, scope: CoroutineScope,
    bookListPopup: MutableTransitionState<Boolean>, navbarList: List<HomeMenuItem>, snackbarEvent: () -> Unit,
    composer: Composer, changed: Int, changed1: Int
) {
    // The drawer has a fixed width of 280 dp and fills the height. Closing it scrolls the theme 5
    // row to item 1, the main content.
    val ui: @Composable () -> Unit = {
        Box(Modifier.width(280.dp).fillMaxHeight().background(theme.value).testTag("themeFiveDrawer")) {
            SideMenuContent(mainActivity, navController, navbarList, snackbarEvent) { scope.launch { themefiveLazyRowstate.animateScrollToItem(1) } }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** The side menu's entries (each navigates), then Log out (after asking) when logged in, and Close. */
@Composable
fun SideMenuContent(mainActivity: MainActivity, navController: NavHostController, navbarList: List<HomeMenuItem>, logout: () -> Unit, close: () -> Unit) {
    // The logout question is local, so it resets whenever the menu leaves composition.
    val ask = remember { mutableStateOf(false) }
    // The column scrolls, so a long list of entries stays reachable on short screens.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        Text(stringResource(R.string.app_name), color = Color.White, fontSize = getNonScaledSp(20), modifier = Modifier.padding(bottom = 12.dp))
        navbarList.forEach { item ->
            Row(Modifier.clickable { close(); navController.navigate(item.route, PopUpToHomeOptions) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(item.icon), null, Modifier.size(24.dp))
                Text(stringResource(item.title), Modifier.padding(start = 12.dp), color = Color.White)
            }
        }
        // Shown only when a user id is stored; logout writes "", and isNullOrEmpty then hides the
        // entry.
        if (!utils.sharedHelper.getString(mainActivity, utils.USER_ID).isNullOrEmpty())
            Text(stringResource(R.string.home_logout), Modifier.clickable { ask.value = true }.padding(8.dp), color = Color.White)
        Text(stringResource(R.string.home_close), Modifier.clickable(onClick = close).padding(8.dp), color = Color.White)
    }
    // The question is drawn in a HomeCard only while ask is true.
    if (ask.value) HomeCard {
        Text(stringResource(R.string.home_logout_ask))
        Row {
            Text(stringResource(R.string.home_no), Modifier.clickable { ask.value = false }.padding(12.dp))
            // Yes closes the question and the menu first, then runs logout.
            Text(stringResource(R.string.home_yes), Modifier.clickable { ask.value = false; close(); logout() }.padding(12.dp))
        }
    }
}

/** A card over the screen (the popups' frame). */
@Composable
fun HomeCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The backdrop fills the screen and centres the card; the caller's modifier goes on the card's
    // column.
    Box(Modifier.fillMaxSize().background(Color(0x88000000)).clickable(enabled = false) {}, contentAlignment = Alignment.Center) {
        Column(modifier.padding(24.dp).background(Color.White).padding(16.dp)) { content() }
    }
}

/** Clears the stored account (logout). */
fun LogouScreenChanges(mainActivity: MainActivity) {
    // Every account key is overwritten with "" rather than removed, which the USER_ID check in
    // SideMenuContent treats as logged out.
    listOf(utils.USER_ID, utils.USER_PROFILE_TOKEN, utils.USER_PROFILE_NAME, utils.USER_PROFILE_IMAGE, utils.USER_PROFILE_EMAIL,
        utils.KEY_ACCOUNT_LOGIN, utils.ACCOUNT_TOKEN).forEach { utils.sharedHelper.putString(mainActivity, it, "") }
}
