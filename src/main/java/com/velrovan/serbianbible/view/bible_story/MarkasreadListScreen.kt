/*
 * Shows the stories marked as read for one category as a list of titles, each with a share button.
 * The list comes from bible_story_viewmodel.readOf, using the index route argument as the
 * category. Tapping a title passes the story's qid, category index, subcategory index and version
 * to openStory. The share button passes the story's title and text to shareStory. The list is read
 * once per index value and is not refreshed while the screen stays composed.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.viewModel.bible_story_viewmodel

/** The read stories of the category at index; a tap opens the story, the icon shares it. */
@Composable
fun markasread_list(mainActivity: MainActivity, navController: NavHostController, index: String) {
    val vm: bible_story_viewmodel = viewModel()
    // An index that is not a number falls back to category 0, so "3" reads readOf(3) and "x" reads
    // readOf(0). Because remember is keyed on index, the list is recomputed only when that
    // argument changes.
    val read = remember(index) { vm.readOf(index.toIntOrNull() ?: 0) }
    Column {
        StoryTopBar(stringResource(R.string.stories_read_list), navController)
        // The empty message sits above the LazyColumn, which then has no items and draws nothing.
        if (read.isEmpty()) Text(stringResource(R.string.stories_none), Modifier.padding(16.dp))
        LazyColumn {
            items(read) { s ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(s.title, Modifier.weight(1f).clickable { openStory(navController, s.qid, s.categoryIndex, s.subcatindex, s.version) }.padding(16.dp))
                    StoryIconButton(stringResource(R.string.stories_share), { shareStory(mainActivity, s.title, s.text) }, `ComposableSingletons$Markasread_listKt`.shareIcon)
                }
                Divider()
            }
        }
    }
}
