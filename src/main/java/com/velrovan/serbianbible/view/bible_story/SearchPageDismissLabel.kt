/*
 * Supplies a bold white text label whose lambda takes a RowScope receiver, so it can only be
 * placed in row-scoped content slots.
 */
package com.velrovan.serbianbible.view.bible_story

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

/**
 * The font size comes from utils.rateus_content, passed through getNonScaledSp.
 */
internal val searchPageDismissLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Dismiss",
        color = Color.White,
        fontSize = getNonScaledSp(utils.rateus_content),
        fontWeight = FontWeight.Bold
    )
}
