/*
 * Shows one story found by the search inside the shared StoryPage layout. The page has a share
 * icon in the top bar and a single Dismiss button under the text. The story is loaded by question
 * id alone through rememberStory, and Dismiss goes back rather than forward.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity

/** A story found by the search, with share and Dismiss. */
fun search_page(mainActivity: MainActivity, navController: NavHostController, questionId: String, index: String, composer: Composer, changed: Int = 0) {
    // A null version means the server decides which version to return; if the server call fails,
    // the stored copy is looked up as version 1.
    val ui: @Composable () -> Unit = {
        val singletons = `ComposableSingletons$Search_pageKt`
        StoryPage(rememberStory(questionId, null), mainActivity, navController, singletons.shareIcon) {
            // Dismiss pops one entry off the back stack, so whatever screen lies below this one is
            // shown again.
            Button(onClick = { navController.popBackStack() }, modifier = Modifier.padding(top = 16.dp), content = singletons.dismissLabel)
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
