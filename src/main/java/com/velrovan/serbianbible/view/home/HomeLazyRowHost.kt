/*
 * Draws the row that hosts the drawer screens inside a box that exposes its constraints. It
 * receives that scope from the caller, records whether the scope changed, and then emits a
 * full-size, grey-backed LazyRow with user scrolling turned off. The row's content comes from
 * HomeLazyRowContent, which receives the same box scope so each item can size itself to the box.
 * Because the row cannot be dragged, it moves between its items only through
 * themefiveLazyRowstate, which is both the row's state and a value passed down to the items.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Captures all the state the two row items need and implements Function3 so it can act as the
 * content of a box that exposes its constraints.
 */
internal class HomeLazyRowHost(
    private val themefiveLazyRowstate: LazyListState,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val themeStatusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val homeViewmodel: homeViewmodel,
    private val markAsReadColor: MutableState<Color>,
    private val verModel: verse_viewModel,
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
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * Receives the box scope, the composer and the caller's change flags, and either emits the row
     * or skips.
     */
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer, changed: Int
    ) {
        // Copied into a local so the scope check can add to the flags.
        var changed1 = changed
        // Record whether the constraints scope changed unless the caller already did
        if (changed1 and 0xe == 0) {
            changed1 =
                changed1 or if (composer.changed(boxWithConstraintsScope)) 4 else 2
        }
        // The body runs unless the flags masked by 0x5b equal 0x12 and the composer is skipping.
        // For example, if the caller passes 0 and the scope is unchanged, the flags become 2, the
        // masked value is 2, and the row is emitted. If the caller passes 0x10 and the scope is
        // unchanged, the flags become 0x12, so a skipping composer jumps to the group end.
        if (changed1 and 0x5b != 0x12 || !composer.skipping) {
            // Starts a trace event only while tracing is active, and it is paired with the guarded
            // end below.
            if (isTraceInProgress()) {
                traceEventStart(
                    1638095471, changed1, -1,
                    "com.velrovan.serbianbible.view.home.home.<anonymous>.<anonymous>.<anonymous>.<anonymous> (home.kt:781)"
                )
            }
            // With userScrollEnabled false, the visible item changes only when something scrolls
            // themefiveLazyRowstate from code. The same state object is passed into the content so
            // the items can reach it.
            LazyRow(
                modifier = Modifier
                    .background(Color(android.graphics.Color.parseColor("#DEDEDE")))
                    .fillMaxSize(),
                state = themefiveLazyRowstate,
                userScrollEnabled = false,
                content = HomeLazyRowContent(
                    mainActivity, navController, themeStatusbar,
                    fonterFamily, pagerState, themefiveLazyRowstate, scope,
                    homeViewmodel, markAsReadColor, verModel,
                    boxWithConstraintsScope, pagerStateForLazyColumn,
                    oldTestmentBookLazyColumn, newTestmentBookLazyColumn,
                    countPopupScrollState, toolbarOffsetHeightPx,
                    popupImageViewmodel, bookNameFromBookNum,
                    chapterCountFromBookNum,
                    textBlinker, versevalueDelegate, marker, loadinDialogAds
                ),
                composer = composer, changed = 12582912,
                default = 124
            )
            // Ends the trace event under the same condition that started it.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previously composed row when the flags show no change and the composer is
            // skipping.
            composer.skipToGroupEnd()
        }
    }

}
