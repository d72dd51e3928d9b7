/*
 * Holds a single reusable icon lambda that draws the ic_baseline_dehaze_24 drawable in white, with
 * no content description and default icon size.
 */
package com.velrovan.serbianbible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.velrovan.serbianbible.R

internal object ComposableSingletonsThemeSeventHomeScreen1 {
  //2005470577
  internal val menuIcon: @Composable () -> Unit = @Composable { Icon(painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_baseline_dehaze_24) , contentDescription = null , tint = androidx.compose.ui.graphics.Color.White )}
}
