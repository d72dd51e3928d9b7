package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * lambda_2 keeps the RowScope receiver, so it only fits row-scoped content slots.
 */
object `ComposableSingletons$Search_pageKt` {
    internal var lambda_1: (@Composable () -> Unit) = searchPageShareIcon

    internal var lambda_2: (@Composable RowScope.() -> Unit) = searchPageDismissLabel
}
