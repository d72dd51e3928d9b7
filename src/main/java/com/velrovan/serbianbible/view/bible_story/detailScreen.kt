/*
 * Shows a single Bible story and lets the user mark it as read or save it. rememberStory loads the
 * story in a coroutine, first from the story API. If that throws, it tries the copy kept by
 * bible_story_viewmodel, and if that is missing too it ends with a blank placeholder story.
 * StoryPage draws the top bar with the title and share button, then a spinner while the story is
 * null, otherwise the scrolling text followed by the caller's actions. detailScreen supplies the
 * read and save buttons. Each button writes a bible_story_entity through the view model and then
 * re-reads the stored row, so the buttons reflect what was saved.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.bible_story_entity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.viewModel.bible_story_viewmodel

/** One story from the server (else the copy kept on the device), or null while it loads; the empty story when none. */
@Composable
fun rememberStory(questionId: String, questionVersion: String?): BibleStory? {
    val vm: bible_story_viewmodel = viewModel()
    // produceState starts at null and reruns whenever questionId or questionVersion changes, so
    // callers get null, shown as a spinner, until the coroutine assigns a value.
    return produceState<BibleStory?>(null, questionId, questionVersion) {
        value = try {
            storyApi().story(questionId, questionVersion)
        } catch (e: Exception) {
            // Fallback ids: a non-numeric questionId becomes 0, and a missing or non-numeric
            // version becomes 1. For example, ("7", null) looks up story 7, version 1.
            vm.story(questionId.toIntOrNull() ?: 0, questionVersion?.toIntOrNull() ?: 1)
                ?.let { BibleStory(it.qid, it.categoryIndex, it.subcatindex, it.version, it.title, it.text) }
                ?: BibleStory(0, 0, -1, 0, "", "")
        }
    }.value
}

/** The story's text with its title and share icon, then the story's own actions. */
@Composable
fun StoryPage(story: BibleStory?, mainActivity: MainActivity, navController: NavHostController, share: @Composable () -> Unit, actions: @Composable () -> Unit) {
    Column {
        // While loading, the title is blank and the share button is left out, since there is no
        // text to share yet.
        StoryTopBar(story?.title ?: "", navController) {
            if (story != null) StoryIconButton(stringResource(R.string.stories_share), { shareStory(mainActivity, story.title, story.text) }, share)
        }
        if (story == null) Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        else Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            Text(story.text)
            actions()
        }
    }
}

fun detailScreen(
    mainActivity: MainActivity,
    navController: NavHostController,
    questionId: String,
    index: String,
    isSubCatAvalilable: String,
    subcatindex: String,
    questionVersion: String,
    composer: Composer,
    changed: Int = 0
) {
    val ui: @Composable () -> Unit = {
        val vm: bible_story_viewmodel = viewModel()
        val story = rememberStory(questionId, questionVersion.takeIf { it != "null" })
        StoryPage(story, mainActivity, navController, `ComposableSingletons$DetailsScreenKt`.shareIcon) {
            // An empty title marks the placeholder story, which gets no read or save buttons.
            if (story != null && story.title.isNotEmpty()) {
                // The subcategory counts only when the route flag is exactly "true"; otherwise it
                // is -1.
                val subcat = if (isSubCatAvalilable == "true") subcatindex.toIntOrNull() ?: -1 else -1
                // The category comes from the route index when it is numeric, else from the story
                // itself.
                val entity = bible_story_entity(story.qid, story.version, index.toIntOrNull() ?: story.category, subcat, story.title, story.text)
                // kept holds the stored row for this qid and version and is re-read after each
                // mark. It is keyed on story, so a newly loaded story starts from its own row.
                var kept by remember(story) { mutableStateOf(vm.story(story.qid, story.version)) }
                val isRead = kept?.isRead == true
                val isSaved = kept?.isSaved == true
                // Marking as read keeps the current saved flag. Once the story is read, the button
                // is disabled, so it cannot be unmarked from here.
                Button(onClick = { vm.mark(entity, true, isSaved); kept = vm.story(story.qid, story.version) }, enabled = !isRead, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(if (isRead) R.string.stories_is_read else R.string.stories_mark_read))
                }
                // Toggling save keeps the current read flag; for example, a read but unsaved story
                // calls mark(entity, true, true).
                Button(onClick = { vm.mark(entity, isRead, !isSaved); kept = vm.story(story.qid, story.version) }, modifier = Modifier.padding(top = 8.dp)) {
                    Icon(if (isSaved) Icons.Default.Favorite else Icons.Default.FavoriteBorder, null, tint = Color.White)
                    Text(stringResource(if (isSaved) R.string.stories_saved else R.string.stories_save))
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
