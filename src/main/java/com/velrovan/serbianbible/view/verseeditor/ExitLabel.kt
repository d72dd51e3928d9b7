/*
 * Shows the localized exit text in white, at the shared default size, in the regular font. The
 * RowScope receiver limits calls to a Row's content.
 */
package com.velrovan.serbianbible.view.verseeditor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils

/**
 * White "exit" label of a button.
 */
@Composable
internal fun RowScope.ExitLabel() {
    // stringResource reads the current configuration, so the text follows the active locale.
    val exitTr = stringResource(id = R.string.label_exit)
    Text(
        text = exitTr,
        color = Color.White,
        fontSize = getNonScaledSp(utils.default_fontSize),
        fontFamily = FontFamily(Font(R.font.regular))
    )

}
