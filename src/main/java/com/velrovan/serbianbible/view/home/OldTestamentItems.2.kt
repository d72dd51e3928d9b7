package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.BibleSecondViewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * The Ref is read inside each item lambda, so a new element set on it is picked up without
 * rebuilding this object.
 */
class OldTestamentItems(private val mainActivity: MainActivity,
                        private val scope: CoroutineScope,
                        private val pagerStateforlazycolumn: LazyListState,
                        private val verModel: verse_viewModel,
                        private val marker: mark_viewModel,
                        private val fontfamily: FontFamily,
                        private val background_color_object: String,
                        private val modeColor: Long,
                        private val bookfontsize: Long,
                        private val themeColor: Long,
                        private val bi_lan_bookname:Ref.ObjectRef<BibleSecondViewModel>
) :(LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // One slot per readName entry; a slot that matches none of the branches below emits no
        // content.
        lazyColumn.items(readName.size) { i ->
            if(utils.APPTYPE==2){
                // With APPTYPE 2, every index goes through oldTestamentbooks, including those from
                // 39 up.
                return@items oldTestamentbooks(
                    i,
                    mainActivity,
                    scope,
                    pagerStateforlazycolumn,
                    verModel,
                    marker,
                    fontfamily,
                    background_color_object,
                    modeColor,
                    bookfontsize,
                    themeColor,
                    bi_lan_bookname.element
                )
            }

            // This is checked before the 39 limit, so with the flag set all readName entries
            // appear here too.
            if(utils.DesignSixOldTestamentIsEnable == 1)return@items oldTestamentbooks(
                i,
                mainActivity,
                scope,
                pagerStateforlazycolumn,
                verModel,
                marker,
                fontfamily,
                background_color_object,
                modeColor,
                bookfontsize,
                themeColor,
                bi_lan_bookname.element
            )

            // the first 39 books form the Old Testament
            if (i < 39)return@items oldTestamentbooks(i,mainActivity,scope,pagerStateforlazycolumn,verModel,marker, fontfamily,background_color_object,modeColor, bookfontsize, themeColor ,bi_lan_bookname.element)
        }
    }
}
