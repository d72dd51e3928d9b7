package com.velrovan.serbianbible.view.verseeditor

import androidx.compose.runtime.Composable

/**
 * Empty composable content.
 */
@Composable
internal fun ImageeditingpageLambda6() {
}
