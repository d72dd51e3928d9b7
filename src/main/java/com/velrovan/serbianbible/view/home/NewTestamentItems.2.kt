package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.viewModel.BibleSecondViewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class NewTestamentItems(private val mainActivity: MainActivity,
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
        // Sized to the whole readName list so that i stays the absolute book index, and the first
        // 39 slots stay empty.
        lazyColumn.items(readName.size) { i ->
            // New Testament books start after the first 39
            if (i<39)return@items
            // i is passed unchanged, so NewTestamentbooks only gets 39 or above, e.g. 39 for the
            // first book shown here.
            NewTestamentbooks(i,mainActivity,scope,pagerStateforlazycolumn,verModel,marker, fontfamily,background_color_object,modeColor, bookfontsize, themeColor,bi_lan_bookname.element)
        }
    }
}
