/*
 * Shows the changebook string resource as white text inside a row, reading it through the given
 * activity's resources.
 */
package com.velrovan.serbianbible.view.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R

@Composable
fun RowScope.ChangeBookLabel(mainActivity: MainActivity) {
    Text(text = mainActivity.resources.getString(R.string.changebook),color = Color.White)
}
