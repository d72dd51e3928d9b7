/*
 * Builds five label and count pairs from the ViewModels for marks, bookmarks, notes, highlights
 * and reading plans. Each pair is drawn as a row with the label on the left and the count on the
 * right, and a divider under every row.
 */
package com.velrovan.serbianbible.view.AppActivity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.SettingsTopBar
import com.velrovan.serbianbible.viewModel.Bookmark_viewModel
import com.velrovan.serbianbible.viewModel.Note_viewModel
import com.velrovan.serbianbible.viewModel.mark_viewModel
import com.velrovan.serbianbible.viewModel.readingBibleViewModel.readingplans_daysdetails_and_status_viewmodel
import com.velrovan.serbianbible.viewModel.verseColorSaver_viewModel

/** The reader's activity: chapters read, bookmarks, notes, highlights and completed plans, counted in the database. */
@Composable
fun AppActivity(mainActivity: MainActivity, navController: NavHostController) {
    // Each viewModel call returns the instance held by the current ViewModelStoreOwner, and the
    // sizes are read when this screen composes. Notes and highlights may hold null lists, and
    // those count as 0.
    val counts = listOf(
        R.string.settings_activity_chapters to viewModel<mark_viewModel>().allRead.size,
        R.string.settings_activity_bookmarks to viewModel<Bookmark_viewModel>().allBookmarks.size,
        R.string.settings_activity_notes to (viewModel<Note_viewModel>().allNotesData?.size ?: 0),
        R.string.settings_activity_highlights to (viewModel<verseColorSaver_viewModel>().allDatas?.size ?: 0),
        R.string.settings_activity_plans to viewModel<readingplans_daysdetails_and_status_viewmodel>().plans(true).size,
    )
    Column {
        SettingsTopBar(stringResource(R.string.App_Activity), navController)
        counts.forEach { (label, count) ->
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                // The label takes the spare width, which pushes the count to the right edge.
                Text(stringResource(label), Modifier.weight(1f), fontSize = getNonScaledSp(18))
                Text(count.toString(), fontSize = getNonScaledSp(18))
            }
            Divider()
        }
    }
}
