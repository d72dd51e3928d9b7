package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * dismissLabel keeps the RowScope receiver, so it only fits row-scoped content slots.
 */
object `ComposableSingletons$Search_pageKt` {
    internal var shareIcon: (@Composable () -> Unit) = searchPageShareIcon

    internal var dismissLabel: (@Composable RowScope.() -> Unit) = searchPageDismissLabel
}
