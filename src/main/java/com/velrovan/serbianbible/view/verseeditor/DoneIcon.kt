/*
 * Shows the rounded Material check icon, using the tint and size that Icon supplies by default.
 */
package com.velrovan.serbianbible.view.verseeditor

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable

/**
 * Rounded check icon.
 */
@Composable
internal fun DoneIcon() {
    Icon(
        Icons.Rounded.Check,
        ""
    )

}
