/*
 * Provides one reusable white back-arrow icon lambda whose size comes from utils.iconfortopbar
 * converted to dp; it has no content description.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsThemeColorSelectScreen {
  //675927184
  internal val backArrowIcon: @Composable () -> Unit = @Composable { androidx.compose.material.Icon(imageVector =androidx.compose.material.icons.Icons.Rounded.KeyboardArrowLeft, contentDescription = null, modifier =androidx.compose.ui.Modifier.size(utils.iconfortopbar.dp), tint =androidx.compose.ui.graphics.Color.White) }
}
