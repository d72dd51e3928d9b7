/*
 * Scrolls the verse list to the current entry's starting verse, which is taken from versesplite,
 * after clearing startIndex to -1. It is a suspend function, so it must be called from a
 * coroutine.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.lazy.LazyListState

import com.velrovan.serbianbible.Entity.roomEntity.reading_bible_Entitys.planday_activity

internal class ScrollToStartVerseAction(
    private val pagerStateforlazycolumn: LazyListState,
    private val versereader: List<planday_activity>,
    private val getversefrombookandchapter: ArrayList<Int>,
    private val versesplite: List<String>

) {
    suspend fun scrollToStartVerse() {
        startIndex.value = -1
        var startVerseIndex = 0
        // A versesplite[0] of "12" gives index 11, which is used only if 11 is in
        // getversefrombookandchapter. Otherwise the list scrolls to the top.
        if (!versereader[indexvalue.value].versenum.isEmpty() && getversefrombookandchapter.contains(
                versesplite[0].toInt() - 1
            )
        ) {
            startVerseIndex = versesplite[0].toInt() - 1
        } else {
            startVerseIndex = 0
        }
        pagerStateforlazycolumn.animateScrollToItem(startVerseIndex)
    }
}
