/*
 * Draws a centered white plus sign with no padding, sized by getNonScaledSp(20), the same way as
 * the minus labels.
 */
package com.velrovan.serbianbible.view.verseeditor

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.getNonScaledSp

/**
 * Centered white "+" label.
 */
@Composable
internal fun ChapterPlusLabel() {
    val bookChapterNumPlus = "+"
    // Start and bottom are omitted and default to 0.dp, so this padding leaves every side at zero.
    Text(
        text = bookChapterNumPlus, textAlign = TextAlign.Center,
        modifier = Modifier.padding(
            top = 0.dp,
            end = 0.dp
        ),
        color = Color.White,
        fontSize = getNonScaledSp(20)
    )

}
