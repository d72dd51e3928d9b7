/*
 * Supplies a button's label as a composable function object taking RowScope, so it can be passed
 * straight into a button's row content slot.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp

internal data class ButtonLabelContent(
    private val mainActivity: MainActivity
): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {

        // The string is read from the activity's resources on each composition, so it follows the
        // current configuration's locale.
        val labelOkay =  mainActivity.resources.getString(R.string.label_okay)
        // Rendered as white, extra-bold text at getNonScaledSp(18).
        Text(
            text = labelOkay,
            color = Color.White,
            fontSize = getNonScaledSp(18),
            fontWeight = FontWeight.ExtraBold,
        )
    }
}
