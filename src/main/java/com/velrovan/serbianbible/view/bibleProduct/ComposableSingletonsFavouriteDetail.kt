/*
 * Holds three composable lambdas drawn in white: a left-arrow icon, a bold "Buy Now" label and a
 * right-arrow icon. Each is created once, when the object is first used, and the same instance is
 * handed to every caller.
 */
package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

internal object ComposableSingletonsFavouriteDetail {

    /**
     * Only the image and the white tint are fixed here; size and click handling come from wherever
     * the lambda is placed.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val previousIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "",
            tint = Color.White
        )
    }

    /**
     * Needs a RowScope receiver, so it can only be invoked from a Row-scoped slot; its size comes
     * from getNonScaledSp applied to utils.size12to17.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val buyNowText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Buy Now",
            color = Color.White,
            fontSize = getNonScaledSp(utils.size12to17),
            fontWeight = FontWeight.Bold
        )
    }

    @Suppress("ktlint:standard:property-naming")
    internal val nextIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = "",
            tint = Color.White
        )
    }
}
