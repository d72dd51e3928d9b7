/*
 * Draws a centered white minus sign with no padding, sized by getNonScaledSp(20).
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
 * Centered white "-" label.
 */
@Composable
internal fun ChapterMinusLabel() {
    val bookChapterNumMinus = "-"
    // End is omitted here and defaults to 0.dp, so all four sides are zero and the label adds no
    // space around the sign.
    Text(
        text = bookChapterNumMinus, textAlign = TextAlign.Center,
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            bottom = 0.dp
        ),
        color = Color.White,
        fontSize = getNonScaledSp(20)
    )

}
