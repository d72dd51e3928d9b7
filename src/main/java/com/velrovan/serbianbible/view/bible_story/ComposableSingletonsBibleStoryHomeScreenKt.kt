/*
 * Holds four mutable composable lambdas for the story home screen, and reassigning any field
 * changes what every reader of that field draws.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

object `ComposableSingletons$BibleStoryHomeScreenKt` {
    internal var backArrowIcon: (@Composable () -> Unit) = storyBackArrowIcon

    internal var hiddenArrowIcon: (@Composable () -> Unit) = storyHiddenArrowIcon

    internal var searchIcon: (@Composable () -> Unit) = storySearchIcon

    internal var libraryIcon: (@Composable () -> Unit) = storyLibraryIcon
}
