package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Each var holds one shared lambda instance; reassigning one changes every place reading it.
 */
object `ComposableSingletons$BibleStoryHomeScreenKt` {
    internal var lambda_1: (@Composable () -> Unit) = storyBackArrowIcon

    internal var lambda_2: (@Composable () -> Unit) = storyHiddenArrowIcon

    internal var lambda_3: (@Composable () -> Unit) = storySearchIcon

    internal var lambda_4: (@Composable () -> Unit) = storyLibraryIcon
}
