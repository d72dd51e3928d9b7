/*
 * When invoked, passes the home view model the saved note for the current verse, or an empty
 * string when none exists.
 */
package com.velrovan.serbianbible.view.home

import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Note_viewModel

internal data class NoteSaveAction(
    private val noteViewModel: Note_viewModel,
    private val homeViewModel: homeViewmodel
): () -> Unit {
    override fun invoke() {
        // The verse comes from shared state: utils.booknum, chapernum and verseIndex.
        if (noteViewModel.NoteChecker(utils.booknum.value,chapernum.value,verseIndex.value)) {
            homeViewModel.NoteEventHandler(noteViewModel.getNote(utils.booknum.value, chapernum.value, verseIndex.value))
        } else
            homeViewModel.NoteEventHandler("")
    }
}
