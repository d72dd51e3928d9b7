package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Single shared label lambda; reassigning placeholderLabel affects every place that reads it.
 */
object `ComposableSingletons$SearchKt` {
    internal var placeholderLabel: (@Composable () -> Unit) = searchPlaceholderLabel
}
