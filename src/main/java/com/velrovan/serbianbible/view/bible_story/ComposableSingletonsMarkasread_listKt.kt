package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda; reassigning shareIcon changes it for every reader.
 */
object `ComposableSingletons$Markasread_listKt` {
    internal var shareIcon: (@Composable () -> Unit) = markasreadShareIcon
}
