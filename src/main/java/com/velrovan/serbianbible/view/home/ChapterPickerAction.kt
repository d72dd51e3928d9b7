/*
 * Prepares and opens the chapter count popup: it records the current book, sets the shared counter
 * flag, fetches the book's chapter count and title into shared state, then scrolls the popup list
 * to the row that holds the current chapter.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.BibleBookEvent
import com.velrovan.serbianbible.viewModel.BibleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class ChapterPickerAction(

    private val homeViewmodelObj: homeViewmodel,
    private val biblebookviewmodelObj: BibleViewModel,
    private val bookNameFromBookNum: String,
    private val scope: CoroutineScope,
    private val countpopupScrollstate: LazyListState

) : () -> Unit {
    override fun invoke() {
        // Skipped entirely while readingplanScreenHandler equals the reading plan description
        // route.
        if (utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            tempbooknumber = utils.booknum.value
            counter.value = true

            timerViewModel?.holdAdsPopupisOpen()


            // A null chapter count from the lookup becomes 0.
            chaptercount = homeViewmodelObj.BibleBookEvent(
                BibleBookEvent.GetChapterCountByBookNumber,
                biblebookviewmodelObj,
                utils.booknum.value
            ).chapterCount ?: 0
            bookTitle = bookNameFromBookNum

            // Row index of the current chapter in the chapter grid (five per row)
            var positionvalue = (chapernum.value + 1) / 5f
            var arr = positionvalue.toString().split(".")
            // These are the digits after the decimal point in the Float's string form; a whole
            // number prints with ".0", so this is 0.
            var fractionalpart = arr[1].toInt()
            // A zero fraction steps back one row, otherwise the fraction is dropped; 2.0 gives
            // index 1, 2.6 gives index 2.
            var resultindex = abs(positionvalue) + if (fractionalpart <= 0) -1 else 0
            scope.launch {
                countpopupScrollstate.animateScrollToItem(
                    if (resultindex.toInt() < 0) 0 else resultindex.toInt()
                )
            }
        }
    }
}
