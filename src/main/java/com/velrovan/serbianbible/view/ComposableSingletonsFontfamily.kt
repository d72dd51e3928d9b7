/*
 * Provides a lambda with a LazyItemScope receiver, so it can be passed directly as item content
 * inside a lazy list.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsFontfamily {
    /**
     * No progress value is given, so the bar is indeterminate, and it stretches to the item's full
     * width.
     */
    internal val loadingIndicator: @Composable() LazyItemScope.() -> Unit = {
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}
