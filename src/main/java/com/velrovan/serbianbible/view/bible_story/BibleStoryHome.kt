/*
 * Builds the Bible stories home screen and the pieces the other story screens share. The home
 * keeps the selected tab index, fetches the categories once and the selected tab's stories
 * whenever that index changes, both through serverList. It lists the stories grouped under their
 * subcategory names. Tapping a tab also centres it in the scrolling row, and tapping a story opens
 * its detail route through openStory. The top bar's actions lead to search and the library, and a
 * row leads to the read list for the tab.
 */
package com.velrovan.serbianbible.view.bible_story

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.mediaThemeColor
import com.velrovan.serbianbible.view.serverList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The Bible stories home (category tabs and their stories, search and library icons) and what the story screens share.

@Composable
fun StoryTopBar(title: String, navController: NavHostController, actions: @Composable RowScope.() -> Unit = {}) {
    // The navigation button always pops the back stack.
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = {
            val back = stringResource(R.string.stories_back)
            IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.semantics { contentDescription = back }) {
                `ComposableSingletons$BibleStoryHomeScreenKt`.backArrowIcon()
            }
        },
        actions = actions,
        backgroundColor = mediaThemeColor()
    )
}

/** An icon button that tests and screen readers find by its label. */
@Composable
fun StoryIconButton(label: String, onClick: () -> Unit, icon: @Composable () -> Unit) =
    IconButton(onClick = onClick, modifier = Modifier.semantics { contentDescription = label }) { icon() }

@Composable
fun StoryRow(title: String, onClick: () -> Unit) {
    // The whole row is clickable, with the padding inside the touch area.
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
    Divider()
}

/**
 * The route carries whether a subcategory is set, derived from subcatindex >= 0; qid 12, index 3,
 * subcatindex -1 and version 2 give .../12/3/false/-1/2.
 */
fun openStory(navController: NavHostController, qid: Int, index: Int, subcatindex: Int, version: Int) =
    navController.navigate(Screen.bibleStoryDetail.route + "/$qid/$index/${subcatindex >= 0}/$subcatindex/$version")

fun shareStory(mainActivity: MainActivity, title: String, text: String) {
    // Title and text are sent as one plain-text message, split by a blank line.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$title\n\n$text")
    // The chooser is titled with the story title and lets the user pick the app each time.
    mainActivity.startActivity(Intent.createChooser(send, title))
}

/** Scrolls the row so that the item at index ends up in its middle. */
fun animateScrollAndCentralizeItem(lazyListState: LazyListState, index: Int, scope: CoroutineScope) {
    scope.launch {
        // The shift is the item's centre minus the viewport's centre: offset 300, size 100 and a 0
        // to 400 viewport give 350 − 200 = 150 pixels forward.
        val info = lazyListState.layoutInfo
        // Offsets exist only for items laid out now, so only visible items can be centred exactly.
        val item = info.visibleItemsInfo.firstOrNull { it.index == index }
        // An item off screen is scrolled to its start position, not centred.
        if (item == null) lazyListState.animateScrollToItem(index)
        else lazyListState.animateScrollBy((item.offset + item.size / 2 - (info.viewportStartOffset + info.viewportEndOffset) / 2).toFloat())
    }
}

/**
 * Runs the screen's content with the composer and changed value the caller passes.
 */
fun bibleStoryHomeScreen(navController: NavHostController, mainActivity: MainActivity, composer: Composer, changed: Int = 0) {
    // selected survives configuration changes through rememberSaveable. The same index picks the
    // tab, the category asked for, the subcategory names and the read list route.
    val ui: @Composable () -> Unit = {
        val singletons = `ComposableSingletons$BibleStoryHomeScreenKt`
        var selected by rememberSaveable { mutableStateOf(0) }
        val tabs = rememberLazyListState()
        val scope = rememberCoroutineScope()
        val categories = serverList { storyApi().categories() }
        val stories = serverList(selected) { storyApi().stories(selected, null) }
        Column {
            StoryTopBar(stringResource(R.string.stories_title), navController) {
                StoryIconButton(stringResource(R.string.stories_search), { navController.navigate(Screen.bibleStorySearch.route) }, singletons.searchIcon)
                StoryIconButton(stringResource(R.string.stories_library), { navController.navigate(Screen.bibleStoryLibrary.route) }, singletons.libraryIcon)
            }
            LazyRow(state = tabs) {
                // While categories is null, no tabs are drawn.
                itemsIndexed(categories ?: emptyList()) { i, c ->
                    Tab(selected = i == selected, onClick = {
                        selected = i
                        animateScrollAndCentralizeItem(tabs, i, scope)
                    }, text = { Text(c.name, fontWeight = if (i == selected) FontWeight.Bold else FontWeight.Normal) })
                }
            }
            // The read list route ends with the selected tab index.
            StoryRow(stringResource(R.string.stories_read_list)) { navController.navigate(Screen.markasreadList.route + "/$selected") }
            ListContent(stories) { list ->
                val subcategories = categories?.getOrNull(selected)?.subcategories ?: emptyList()
                LazyColumn {
                    // groupBy keeps subcategories in order of first appearance; a header shows
                    // only when the subcategory number names an entry of the category's list.
                    list.groupBy { it.subcategory }.forEach { (sub, ofSub) ->
                        subcategories.getOrNull(sub)?.let { item { Text(it, Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.Bold) } }
                        // The story's own category and subcategory numbers, not the tab index, go
                        // into the route.
                        items(ofSub) { s -> StoryRow(s.title) { openStory(navController, s.qid, s.category, s.subcategory, s.version) } }
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
