/*
 * Searches the stories by whatever storyMatches checks against the typed query and lists the
 * matching titles. All stories are fetched once through serverList with no filters. They are then
 * filtered on the device on every recomposition, so typing never starts a new request. The query
 * is kept with rememberSaveable, so it survives configuration changes. Tapping a result navigates
 * to the search page route with the story's qid and category as path segments.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.serverList

/** Stories searched by the words of their title or text; a result opens search_page. */
fun bibleStorySearchScreen(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        var query by rememberSaveable { mutableStateOf("") }
        val stories = serverList { storyApi().stories(null, null) }
        Column {
            StoryTopBar(stringResource(R.string.stories_search), navController)
            TextField(query, { query = it }, Modifier.fillMaxWidth(), singleLine = true,
                placeholder = `ComposableSingletons$SearchKt`.placeholderLabel, colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White))
            // A null stories value counts as an empty list, so nothing is listed until the stories
            // arrive.
            val found = (stories ?: emptyList()).filter { storyMatches(it, query) }
            // The "none" message needs three things: the stories have arrived, the query has
            // visible text, and nothing matched. A blank query such as "   " never shows the
            // message, even with zero matches.
            if (stories != null && query.isNotBlank() && found.isEmpty()) Text(stringResource(R.string.stories_none), Modifier.padding(16.dp))
            LazyColumn {
                // For example, qid 12 in category 3 navigates to the search page route followed by
                // "/12/3".
                items(found) { s -> StoryRow(s.title) { navController.navigate(Screen.bibleStorySearchPage.route + "/${s.qid}/${s.category}") } }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
