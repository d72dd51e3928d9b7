/*
 * Composable content for a Box that lays out the verse screen and, only under theme 8, adds the
 * verse decoration view over it. An instance holds the screen's view models, scroll states and
 * mutable UI states and passes them through. Most of these go to BoxWithConstraintsContent, while
 * the bookmark and note view models reach only the theme-8 path, inside a MenuItemClickHandler.
 * The verse shown by the decoration is read from the shared book, chapter and verse index values
 * on every composition, so it follows whatever those values currently hold.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.VerseDecorationView
import com.velrovan.serbianbible.view.loginscreen.LoginApis
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.popupimageEntity_viewmodel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

class VerseBoxContent (
    private val mainActivity: MainActivity,

    private val verColorChanger: verseColorSaver_viewModel,
    private val verModel: verse_viewModel,
    private val bookNameFromBookNum : String,
    private val scope: CoroutineScope,
    private val loginApisObj: LoginApis,
    private val homeViewmodelObj : homeViewmodel,
    private val themefiveLazyRowstate: LazyListState,
    private val navController: NavHostController,
    private val themeStatusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>,
    private val pagerState: PagerState,
    private val markasreadcolor: MutableState<Color>,
    private val pagerStateforlazycolumn: LazyListState,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val countpopupScrollstate: LazyListState,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    private val popupImageViewmodelObj: popupimageEntity_viewmodel,
    private val chapterCountFromBookNum: Int,
    private val textBlinker: MutableState<Color>,
    private val versevalueDelegate: State<VerseScreenUiUpdate>,
    private val marker: mark_viewModel,
    private val loadinDialogAds : MutableState<Boolean>,
    private val bookmarkObj : Bookmark_viewModel,
    private val noteViewmodelObject : Note_viewModel
) : @Composable (BoxScope) -> Unit {

    /**
     * Emits the box content first and the decoration second, so in the enclosing Box the
     * decoration is drawn above the constrained content.
     */
    @Composable
    override fun invoke(boxScope: BoxScope) {

        // The arguments are positional, so their order must match BoxWithConstraintsContent's
        // parameter list exactly; a reorder of two same-typed states, such as the LazyListStates,
        // would still compile but swap their roles.
        BoxWithConstraints(
            content = BoxWithConstraintsContent(
                themefiveLazyRowstate,
                mainActivity,
                navController,
                themeStatusbar,
                fonterFamily,
                pagerState,
                scope,
                homeViewmodelObj,
                markasreadcolor,
                verModel,
                pagerStateforlazycolumn,
                oldtestmentbooklazycolumn,
                newtestmentbooklazycolumn,
                countpopupScrollstate,
                toolbarOffsetHeightPx,
                popupImageViewmodelObj,
                bookNameFromBookNum,
                chapterCountFromBookNum,
                textBlinker,
                versevalueDelegate,
                marker,
                loadinDialogAds
            )
        )

        // Only APPTHEME 8 shows the decoration view; under any other theme the screen is just the
        // box content.
        if (utils.APPTHEME == 8) {
            // The verse text comes from verModel for the current book, chapter and verse, falling
            // back to an empty string when getverse returns null. A fresh MenuItemClickHandler,
            // LogoutPopupAction and LoadBottomMenuAction are built on each recomposition, all
            // wrapping the same homeViewmodel, so menu taps, logout and bottom-menu loading act on
            // shared view model state rather than on anything held by these objects.
            VerseDecorationView(
                (utils.booknum.value),
                chapernum.value,
                verseIndex.value,
                mainActivity,
                verColorChanger,
                verModel.getverse(utils.booknum.value, chapernum.value, verseIndex.value) ?: "",
                bookNameFromBookNum,
                MenuItemClickHandler(
                    bookNameFromBookNum,
                    mainActivity,
                    bookmarkObj,
                    loginApisObj,
                    noteViewmodelObject,
                    homeViewmodelObj = homeViewmodelObj,
                    navController = navController
                )
                ,
                popUp_state,
                theme.value,
                scope,
                loginApisObj,
                LogoutPopupAction(
                    homeViewmodelObj, mainActivity
                )
            ,
                LoadBottomMenuAction(homeViewmodelObj)
                ,
                homeViewmodelObj.listofbottompopup

            )
        }
    }
}
