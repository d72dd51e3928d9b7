package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Single shared label lambda; reassigning lambda_1 affects every place that reads it.
 */
object `ComposableSingletons$SearchKt` {
    internal var lambda_1: (@Composable () -> Unit) = searchPlaceholderLabel
}
