package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Single shared share-icon lambda; reassigning lambda_1 affects every reader of it.
 */
object `ComposableSingletons$DetailsScreenKt` {
    internal var lambda_1: (@Composable () -> Unit) = detailsShareIcon
}
