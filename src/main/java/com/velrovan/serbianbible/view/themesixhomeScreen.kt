/*
 * Shows one design's home screen: a top bar and a single list of the books from BibleViewModel.
 * Tapping a book stores its number with chapter 0 in shared preferences, sets the in-memory book
 * state and navigates to homeRoute.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.viewModel.BibleViewModel

/** Theme 6's home: the books of both testaments in one list; a book opens at its first chapter in the reading screen. */
@Composable
fun themesixhomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // This flag is written on every composition of this screen, so it holds 1 whenever this home
    // has been shown.
    utils.designSixOldTestamentIsEnable = 1
    val books = viewModel<BibleViewModel>().books()
    Column {
        TopAppBar(title = { Text(stringResource(R.string.app_name), color = Color.White) }, backgroundColor = mediaThemeColor())
        LazyColumn {
            // Book names are sized from utils.default_fontSize through getNonScaledSp, so a change
            // to that value, such as the reset screen's return to 18, shows up here.
            items(books) { book ->
                Text(book.name, Modifier.fillMaxWidth().clickable {
                    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book.book_num)
                    // Chapter 0 is stored together with the book, so a chapter number saved for
                    // another book is not carried over.
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
                    // Both the stored values and utils.booknum.value are set before navigating, so
                    // the destination sees the new book whether it reads preferences or the state.
                    utils.booknum.value = book.book_num
                    navController.navigate(homeRoute)
                }.padding(16.dp), fontSize = getNonScaledSp(utils.default_fontSize))
                Divider()
            }
        }
    }
}
