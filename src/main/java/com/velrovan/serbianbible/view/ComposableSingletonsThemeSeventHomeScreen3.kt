/*
 * Holds a single reusable icon lambda that paints the setting drawable resource in white, passing
 * an empty string as content description.
 */
package com.velrovan.serbianbible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.velrovan.serbianbible.R

internal object ComposableSingletonsThemeSeventHomeScreen3 {
  //-1971399613
  internal val settingsIcon: @Composable () -> Unit = @Composable { Icon(painter =androidx.compose.ui.res.painterResource(id = R.drawable.setting), contentDescription = "", tint = androidx.compose.ui.graphics.Color.White) }
}
