/*
 * Holds a single reusable white Home icon from the Material default set, fixed at 30 dp, unlike
 * the back-arrow icon, which takes its size from utils.iconfortopbar.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsThemeSeventHomeScreen4 {
  //780942432
  internal val homeIcon: @Composable () -> Unit = @Composable { Icon(imageVector =androidx.compose.material.icons.Icons.Default.Home , contentDescription = null , modifier=androidx.compose.ui.Modifier.size(30.dp) , tint = androidx.compose.ui.graphics.Color.White) }
}
