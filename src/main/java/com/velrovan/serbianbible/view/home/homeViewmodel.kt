/*
 * Holds the reading screen's state as top-level Compose state values that any composable can read
 * and write, so a change to one recomposes every reader. The view model beside it keeps its popup
 * flags in one immutable VerseScreenUiUpdate, and each handler replaces that value with a copy. It
 * fills its two menu lists on the first call only. Setting menu loading is handed to the activity
 * unless the shared settingFeatureList already has items.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.loadSettingMenu
import com.velrovan.serbianbible.view.settingFeatureList
import com.velrovan.serbianbible.viewModel.BibleBookEvent
import com.velrovan.serbianbible.viewModel.BibleViewModel

// The reading screen's shared state and its view model (popups, menus).

/** The book list popup (Old/New Testament pager). */
val bookListPopup = MutableTransitionState(false)
/** The chapter shown (0-based; utils.booknum holds the book). */
val chapernum = mutableStateOf(0)
/** The verse tapped (0-based). */
val verseIndex = mutableStateOf(0)
/** The chapter grid is open. */
val counter = mutableStateOf(false)
/** The chapter grid's chapter count and title. */
var chaptercount = 0
/**
 * These are plain vars, not State, so writing them alone triggers no recomposition; a reader sees
 * a new value only when something else redraws it.
 */
var bookTitle = ""
/** The book whose chapter grid is open. */
var tempbooknumber = 0
/** The chapter's first verse. */
val text = mutableStateOf(AnnotatedString(""))
/** The chapter is marked as read. */
var markbutton = false
val loaderforcommentry = mutableStateOf(false)
/** The verse text to speech reads from (0-based). */
val tts_index = mutableStateOf(0)
/** The book names of the reading version, by book number (Old Testament 0-38, New 39-65). */
val readName = mutableStateListOf<String>()
/** The verse menu: 1 open, 0 closed. */
val popUp_state = mutableStateOf(0)
/** The popup shown over the verses: utils.verseCopyPopup, utils.bookmarkpopup, utils.addNotesPopup, or 0. */
val commonpopupvariable = mutableStateOf(0)
/** True hides the popup image while a popup's banner place is reset. */
val adchanger = mutableStateOf(false)
/** The tapped verse is bookmarked. */
val bookmark_button = mutableStateOf(false)
/** The tapped verse's text. */
val verseContent = mutableStateOf("")
/** The verse index of the last text click, -1 none. */
val textClickChecker = mutableStateOf(-1)
/** The share sheet is asked for. */
val sharebottomimages = mutableStateOf(false)
val alerttoastValue = mutableStateOf(false)
/** The listen (text to speech) sheet is open. */
val chooseaudiotexttospeechsheet = mutableStateOf(false)
/** The book list pager's page: 0 Old, 1 New Testament. */
val testmentpopuppagervalue = mutableStateOf(0)
/**
 * Also a plain var, so Compose does not observe changes to it.
 */
var objectForNavigationHelper = 0

/** A popup opens or closes. */
enum class PopUpOpenCloseEvent { OPEN, CLOSE }

/** What the reading screen shows over its verses. */
data class VerseScreenUiUpdate(
    val settingMenu: Boolean = false,
    val commentary: Boolean = false,
    val snackBar: Boolean = false,
    val bottomSheet: Boolean = false,
    val noteText: String = ""
)

/** One entry of the bottom or side menu: its icon, title and destination route. */
data class HomeMenuItem(val icon: Int, val title: Int, val route: String)

/**
 * As a ViewModel it outlives recompositions and configuration changes, so the once-only menu loads
 * below stay loaded for its lifetime.
 */
class homeViewmodel : ViewModel() {
    /**
     * Each handler copies the current value and changes one field, so the flags are independent.
     * For example, opening the setting menu and then the snackbar leaves both true until each is
     * closed.
     */
    val uiState = mutableStateOf(VerseScreenUiUpdate())
    val listofbottompopup = mutableStateListOf<HomeMenuItem>()
    val navBarMenuList = mutableStateListOf<HomeMenuItem>()
    /**
     * Starts true. LoadSettingMenu clears it at once when settingFeatureList is already filled;
     * otherwise it hands this state to the activity's loadSettingMenu.
     */
    val settingMenuLoading = mutableStateOf(true)

    /**
     * OPEN sets the flag true and CLOSE sets it false; the next three handlers follow the same
     * rule for their own field.
     */
    fun SettingMenuEventHandler(event: PopUpOpenCloseEvent) { uiState.value = uiState.value.copy(settingMenu = event == PopUpOpenCloseEvent.OPEN) }
    fun CommentryPopupEventHandle(event: PopUpOpenCloseEvent) { uiState.value = uiState.value.copy(commentary = event == PopUpOpenCloseEvent.OPEN) }
    fun snacBarStateHandle(event: PopUpOpenCloseEvent) { uiState.value = uiState.value.copy(snackBar = event == PopUpOpenCloseEvent.OPEN) }
    fun modelBottomSheetStateChange(event: PopUpOpenCloseEvent) { uiState.value = uiState.value.copy(bottomSheet = event == PopUpOpenCloseEvent.OPEN) }
    /**
     * Stores the note text as given; an empty string is the default.
     */
    fun NoteEventHandler(note: String) { uiState.value = uiState.value.copy(noteText = note) }

    /**
     * Only forwards the event and the book to bibleViewModel.onEvent; nothing is kept here.
     */
    fun BibleBookEvent(event: BibleBookEvent, bibleViewModel: BibleViewModel, book: Int) = bibleViewModel.onEvent(event, book)

    fun LoadBottomMenu(mainActivity: MainActivity) {
        // Returns early once the list is filled, so calling this on every recomposition adds the
        // four items only once instead of duplicating them.
        if (listofbottompopup.isNotEmpty()) return
        // Items show in list order; each route is the navigation target for its entry.
        listofbottompopup.addAll(listOf(
            HomeMenuItem(R.drawable.n_mylibrary, R.string.home_menu_library, Screen.mylib.route),
            HomeMenuItem(R.drawable.n_dailyverse_setting, R.string.home_menu_daily_verse, Screen.daily_verse.route),
            HomeMenuItem(R.drawable.library, R.string.home_menu_plans, Screen.readingplanshome.route),
            HomeMenuItem(R.drawable.more, R.string.home_menu_more, Screen.menu.route)
        ))
    }

    fun LoadNavBarMenuList(mainActivity: MainActivity) {
        // Uses the same once-only guard as the bottom menu. Its six entries share the library,
        // plans and more routes with that menu.
        if (navBarMenuList.isNotEmpty()) return
        navBarMenuList.addAll(listOf(
            HomeMenuItem(R.drawable.ic_my_library, R.string.home_menu_versions, Screen.bibleList.route),
            HomeMenuItem(R.drawable.n_mylibrary, R.string.home_menu_library, Screen.mylib.route),
            HomeMenuItem(R.drawable.library, R.string.home_menu_plans, Screen.readingplanshome.route),
            HomeMenuItem(R.drawable.n_themecolor, R.string.home_menu_settings, Screen.newSettingScreen.route),
            HomeMenuItem(R.drawable.n_feedback, R.string.home_menu_login, Screen.login.route),
            HomeMenuItem(R.drawable.more, R.string.home_menu_more, Screen.menu.route)
        ))
    }

    fun LoadSettingMenu(mainActivity: MainActivity) {
        // An empty settingFeatureList starts the activity's loader with the loading state; a
        // filled one means loading is already done, so the flag is cleared here.
        if (settingFeatureList.isEmpty()) mainActivity.loadSettingMenu(settingMenuLoading) else settingMenuLoading.value = false
    }
}
