/*
 * Lists the user's kept stories from bible_story_viewmodel.library() in two sections, read and
 * saved, each under a bold heading. The list is taken once when the screen enters composition,
 * because remember has no key. Changes made elsewhere therefore show only when the screen is
 * composed anew. Tapping any row opens the story through openStory with its qid, category index,
 * subcategory index and version.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.viewModel.bible_story_viewmodel

/** The stories marked as read and the saved ones; a tap opens the story. */
fun biblestory_mylibrary(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val vm: bible_story_viewmodel = viewModel()
        val kept = remember { vm.library() }
        Column {
            StoryTopBar(stringResource(R.string.stories_library), navController)
            // This message appears only when the whole library is empty; a section that is empty
            // on its own just disappears.
            if (kept.isEmpty()) Text(stringResource(R.string.stories_none), Modifier.padding(16.dp))
            LazyColumn {
                // Each pair joins a heading resource to its stories, with read first and saved
                // second. A story that is both read and saved appears in both sections.
                listOf(R.string.stories_read_list to kept.filter { it.isRead }, R.string.stories_saved to kept.filter { it.isSaved }).forEach { (title, list) ->
                    if (list.isNotEmpty()) item { Text(stringResource(title), Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold) }
                    // Rows open the story with the category and subcategory stored with it, not
                    // with a route argument.
                    items(list) { s -> StoryRow(s.title) { openStory(navController, s.qid, s.categoryIndex, s.subcatindex, s.version) } }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
