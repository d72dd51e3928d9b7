/*
 * Holds one composable lambda that draws a white rounded left-arrow icon, so every caller reuses
 * the same instance instead of building a new lambda.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsFontDecorationScreen {
    /**
     * The null contentDescription marks the icon as decorative for accessibility, and its square
     * size is utils.iconfortopbar read as dp.
     */
    internal val backArrowIcon: @Composable() () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }
}
