/*
 * Supplies the body of each item in a two-item lazy list: index 0 draws the theme-five drawer
 * content only when utils.APPTHEME is 5, index 1 draws the main drawer content sized to the
 * enclosing box, and any other index emits an empty group. HomeLazyRowContent builds one instance
 * holding all the state it captured and hands it to the list, which calls invoke with the item
 * scope, index, composer and change flags. The constructor values are passed to the child
 * composables unchanged. When the flags show nothing changed and the composer is skipping, the
 * whole body is skipped and the previous output is kept.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function4 so it can be wrapped by composableLambdaInstance as lazy item content, and
 * keeps no mutable state of its own.
 */
internal class HomeLazyItemContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val themeStatusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val themefiveLazyRowstate: LazyListState,
    private val scope: CoroutineScope,
    private val homeViewmodel: homeViewmodel,
    private val markAsReadColor: MutableState<Color>,
    private val verModel: verse_viewModel,
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val pagerStateForLazyColumn: LazyListState,
    private val oldTestmentBookLazyColumn: LazyListState,
    private val newTestmentBookLazyColumn: LazyListState,
    private val countPopupScrollState: LazyListState,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val popupImageViewmodel: popupimageEntity_viewmodel,
    private val bookNameFromBookNum: String,
    private val chapterCountFromBookNum: Int,
    private val textBlinker: MutableState<Color>,
    private val versevalueDelegate: State<VerseScreenUiUpdate>,
    private val marker: mark_viewModel,
    private val loadinDialogAds: MutableState<Boolean>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Receives the item index and the caller's change flags, and chooses which child composable to
     * emit for that index.
     */
    override fun invoke(item: LazyItemScope, index: Int, composer:
    Composer, changed: Int) {
        // Copied into a local so the flags can be widened with the index check without changing
        // the parameter.
        var changed1 = changed
        // Record whether the item index changed unless the caller already did
        if (changed1 and 0x70 == 0) {
            changed1 = changed1 or
                    (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body runs unless the flags masked by 0x2d1 equal exactly 0x90 and the composer is
        // skipping. For example, if the caller passes 0x80 and the index is unchanged, the flags
        // become 0x90, the masked value is 0x90, and a skipping composer jumps to the group end.
        // If the caller passes 0, the flags become 0x10, the masked value is not 0x90, and the
        // body runs.
        if (changed1 and 0x2d1 != 0x90 || !composer.skipping) {
            // A trace event is started only while tracing is active, and the matching end below is
            // guarded by the same check so the two stay paired.
            if (isTraceInProgress()) {
                traceEventStart(-1927504540, changed1, -1, "com.velrovan.serbianbible.view.home.home.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (home.kt:790)")
            }
            // Each branch opens and closes its own replaceable group under a different key, the
            // empty else branch included, so the group structure stays balanced whatever the index
            // is.
            when (index) {
                0 -> {
                    composer.startReplaceableGroup(-500561784)
                    // When the theme is not 5, item 0 still takes its slot in the row but emits
                    // nothing inside its group.
                    if (utils.APPTHEME == 5) {
                        // Remembers a fresh row state for this item starting at index 0 with
                        // offset 0, and passes it as rowState, separate from the outer
                        // themefiveLazyRowstate.
                        val lazyListState =
                            rememberLazyListState(0, 0, composer, 0,  3)
                        drawercontentThemefive(
                            mainActivity = mainActivity,
                            navController = navController,
                            themeStatusbar = themeStatusbar,
                            fonterFamily = fonterFamily,
                            pagerState = pagerState,
                            themefiveLazyRowstate = themefiveLazyRowstate,
                            rowState = lazyListState,
                            scope = scope,
                            bookListPopup = bookListPopup,
                            navbarList = homeViewmodel.navBarMenuList,
                            snackbarEvent = themeFiveLogoutAction(homeViewmodel,
                                mainActivity),
                            composer = composer,
                            changed = 0x41000dc8 or (0 shl 24),
                            changed1 = 0
                        )
                    }
                    // Closes the group on both the theme-5 and the non-theme-5 path.
                    composer.endReplaceableGroup()
                }
                1 -> {
                    composer.startReplaceableGroup(-500560519)
                    // The modifier sizes this item to the box's maxWidth and maxHeight, so it
                    // fills the whole viewport. The verse value is read from versevalueDelegate at
                    // this point, and the click, heading, bottom-menu and verse-sheet callbacks
                    // are built again on each run from the captured view models and states.
                    MaincontentofDrawerScreen(
                        mainActivity = mainActivity,
                        navController = navController,
                        checkIsItbookMarked = markAsReadColor,
                        verModel = verModel,
                        fonterFamily = fonterFamily,
                        modifier = Modifier.size(
                            width = boxWithConstraintsScope.maxWidth, height
                            = boxWithConstraintsScope.maxHeight
                        ),
                        pagerState = pagerState,
                        pagerStateForLazyColumn = pagerStateForLazyColumn,
                        themefiveLazyRowstate = themefiveLazyRowstate,
                        oldTestmentBookLazyColumn = oldTestmentBookLazyColumn,
                        newTestmentBookLazyColumn = newTestmentBookLazyColumn,
                        countPopupScrollState = countPopupScrollState,
                        bookListPopup = bookListPopup,
                        toolbarOffsetHeightPx = toolbarOffsetHeightPx,
                        popupImageViewmodel = popupImageViewmodel,
                        versevalue = versevalueDelegate.value,
                        bookListClicked = chapterPickedAction(
                            mainActivity,
                            toolbarOffsetHeightPx,
                            marker,
                            verModel,
                            scope, loadinDialogAds,
                            pagerStateForLazyColumn,
                        ),
                        bookNameFromBookNum = bookNameFromBookNum,
                        chapterCountFromBookNum = chapterCountFromBookNum,
                        bookHeading = commentaryAction(homeViewmodel),
                        bottomNav = bottomMenuLoadAction(
                            homeViewmodel
                        ),
                        bookmarkVerseInCustomImageDialog=verseMenuSheetAction(homeViewmodel),
                        textBlinker = textBlinker,
                        composer = composer,
                        changed = 29128,
                        changed1 = 0 shl 6 or
                                0x48c00,
                        changed2 = 384
                    )
                    // Ends the index-1 group that was opened just above.
                    composer.endReplaceableGroup()
                }
                else -> {
                    // An empty group for indices other than 0 and 1.
                    composer.startReplaceableGroup(-500552235)
                    composer.endReplaceableGroup()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when the skip check above holds, so the item keeps what it composed
            // before.
            composer.skipToGroupEnd()
        }
    }

}
