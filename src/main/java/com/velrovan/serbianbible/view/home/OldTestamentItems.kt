/*
 * Fills a lazy list with book entries drawn by oldTestamentbooks, passing on the scope, list
 * state, view models and styling values stored in the instance. Normally only indices below 39 are
 * drawn, but two flags in utils switch it to draw every index. Being a function of LazyListScope,
 * an instance serves directly as LazyColumn content.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.BibleSecondViewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class OldTestamentItems(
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
     * One item is created for each readName entry; skipped indices remain as items that compose
     * nothing.
     */
    override operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(readName.size) {
            // The first 39 books belong to the Old Testament unless the whole list is shown here
            if (utils.APPTYPE == 2 || utils.designSixOldTestamentIsEnable == 1 || it < 39) {
                oldTestamentbooks(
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
