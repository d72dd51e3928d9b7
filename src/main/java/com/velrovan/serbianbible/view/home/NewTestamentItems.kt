/*
 * Fills a lazy list with book entries for indices 39 and above, handing each one to
 * NewTestamentbooks together with the scope, list state, view models and styling values stored in
 * the instance. The class is itself a function of LazyListScope, so an instance can be passed
 * directly as LazyColumn content.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.viewModel.BibleSecondViewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class NewTestamentItems(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val pagerStateforlazycolumn: LazyListState,
    private val verModel: verse_viewModel,
    private val marker: mark_viewModel,
    private val fontfamily: FontFamily?,
    private val background_color_object: String,
    private val modeColor: Color,
    private val bookfontsize: TextUnit,
    private val themeColor: Color,
    private val bi_lan_bookname: Ref.ObjectRef<BibleSecondViewModel?>
) :  (LazyListScope) -> Unit {
    /**
     * Emits readName.size items, one per index; indices below 39 still exist as list items but
     * compose nothing, so each index passed on matches its position in readName.
     */
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(readName.size) {
            // Books from index 39 on belong to the New Testament
            if (it >= 39) {
                // The holder's element is read each time an item composes, so it passes whatever
                // value is stored then, which may be null.
                NewTestamentbooks(
                    index = it,
                    mainActivity = mainActivity,
                    scope = scope,
                    pagerState = pagerStateforlazycolumn,
                    verModel = verModel,
                    marker = marker,
                    fontfamily = fontfamily,
                    background_color_object = background_color_object,
                    modeColor = modeColor,
                    bookfontsize = bookfontsize,
                    themeColor = themeColor,
                    bi_lan_bookName = bi_lan_bookname.element
                )
            }
        }
    }
}
