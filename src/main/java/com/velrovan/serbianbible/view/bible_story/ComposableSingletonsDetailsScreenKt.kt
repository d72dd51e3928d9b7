package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Single shared share-icon lambda; reassigning shareIcon affects every reader of it.
 */
object `ComposableSingletons$DetailsScreenKt` {
    internal var shareIcon: (@Composable () -> Unit) = detailsShareIcon
}
