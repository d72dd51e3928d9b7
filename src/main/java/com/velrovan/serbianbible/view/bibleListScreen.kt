/*
 * Lists the Bible versions and stores the chosen one. Each row shows the version's name and, from
 * BibleSecondViewModel, its first and last book names. A tap saves the version number under
 * bible_version and opens the reading screen, which then reads that version.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.viewModel.BibleSecondViewModel
import com.velrovan.serbianbible.viewModel.BibleViewModel

/** Bible versions: the versions of the Bible table; choosing one makes the reading screen read it. */
@Composable
fun bibleListScreen(mainActivity: MainActivity, navController: NavHostController) {
    val bibleViewModel: BibleViewModel = viewModel()
    val secondViewModel: BibleSecondViewModel = viewModel()
    // Loaded once for the screen's lifetime.
    val versions = remember { bibleViewModel.versions() }
    // Read from preferences on each recomposition; with nothing saved it is 0, so only a version
    // numbered 0 is marked.
    val current = utils.sharedHelper.getInt(mainActivity, utils.bible_version)
    Column {
        MediaTopBar(stringResource(R.string.library_bible_versions), navController)
        Column(Modifier.verticalScroll(rememberScrollState())) {
            versions.forEach { v ->
                val names = remember(v.version) { secondViewModel.bookNames(v.version) }
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // Saved before navigating so the reading screen finds the new version.
                        utils.sharedHelper.putInt(mainActivity, utils.bible_version, v.version)
                        navController.navigate(homeRoute)
                    }.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null: the whole row takes the tap.
                    RadioButton(v.version == current, null)
                    Column(Modifier.padding(start = 8.dp)) {
                        Text(v.name)
                        // The version's own book names, first to last.
                        if (names.isNotEmpty()) Text("${names.first()} – ${names.last()}", color = Color.Gray)
                    }
                }
            }
        }
    }
}
