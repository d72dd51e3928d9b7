/*
 * Shows the localized cancel text in gray, at the shared default size, in the regular font. The
 * RowScope receiver means it can only be called inside a Row's content, such as a button's.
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
 * Gray "cancel" label of an outlined button.
 */
@Composable
internal fun RowScope.CancelLabel() {
    // stringResource reads the current configuration, so the text follows the active locale.
    val cancelTr = stringResource(id = R.string.label_cancel)
    Text(
        text = cancelTr,
        color = Color.Gray,
        fontSize = getNonScaledSp(utils.default_fontSize),
        fontFamily = FontFamily(Font(R.font.regular))
    )

}
