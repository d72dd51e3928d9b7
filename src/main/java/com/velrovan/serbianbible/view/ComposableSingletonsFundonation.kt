/*
 * Holds three reusable composable lambdas: a left-arrow icon with no receiver, and two
 * SharedTextComponent labels, "About Bible" and "Donate", with RowScope receivers.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.serbianbible.view.subscription.SharedTextComponent

object ComposableSingletonsFundonation {
    /**
     * Uses the filled icon set with no modifier or tint, so its size and colour come from Icon's
     * defaults and the surrounding content colour.
     */
    internal val backArrowIcon: @Composable() () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = null
        )
    }
    /**
     * The RowScope receivers let these fill Row-content slots. Text is black here and white in
     * donateText.
     */
    internal val aboutBibleText: @Composable() RowScope.() -> Unit = {
        SharedTextComponent(text = "About Bible", color = Color.Black)
    }
    internal val donateText: @Composable() RowScope.() -> Unit = {
        SharedTextComponent(text = "Donate", color = Color.White)
    }
}
