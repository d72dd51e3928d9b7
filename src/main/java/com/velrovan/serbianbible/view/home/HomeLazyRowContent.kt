/*
 * Fills the lazy row with exactly two items whose content is a HomeLazyItemContent. It forwards
 * every value it received to that object in constructor order, apart from adding nothing and
 * dropping nothing. HomeLazyRowHost creates it once per composition of the row and passes it as
 * the LazyRow content.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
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
 * Implements Function1 over LazyListScope so it can be passed directly as the LazyRow content
 * block.
 */
internal class HomeLazyRowContent(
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
) : Function1<LazyListScope, Unit> {
    /**
     * Runs whenever the lazy list rebuilds its item declarations, and creates a new
     * HomeLazyItemContent from the captured values each time.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // The count of 2 matches the indices 0 and 1 that HomeLazyItemContent handles. The item
        // lambda is wrapped with the same numeric key that HomeLazyItemContent uses for its trace
        // event, and is passed as tracked.
        lazyListScope.items(
            count = 2,
            itemContent = composableLambdaInstance(
                -1927504540, true,
                HomeLazyItemContent(
                    mainActivity, navController, themeStatusbar,
                    fonterFamily, pagerState, themefiveLazyRowstate, scope,
                    homeViewmodel, markAsReadColor, verModel,
                    boxWithConstraintsScope, pagerStateForLazyColumn
                    , oldTestmentBookLazyColumn, newTestmentBookLazyColumn,
                    countPopupScrollState, toolbarOffsetHeightPx,
                    popupImageViewmodel, bookNameFromBookNum,
                    chapterCountFromBookNum,
                    textBlinker, versevalueDelegate, marker, loadinDialogAds
                )
            )
        )
    }

}
