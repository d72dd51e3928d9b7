package com.velrovan.serbianbible.view.bible_story

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda; reassigning lambda_1 changes it for every reader.
 */
object `ComposableSingletons$Markasread_listKt` {
    internal var lambda_1: (@Composable () -> Unit) = markasreadShareIcon
}
