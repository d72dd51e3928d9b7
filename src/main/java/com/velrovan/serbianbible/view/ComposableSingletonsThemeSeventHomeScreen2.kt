/*
 * Holds a single reusable icon lambda drawing the ic_baseline_image_24 drawable in white; its
 * content description is an empty string rather than null.
 */
package com.velrovan.serbianbible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.velrovan.serbianbible.R

internal object ComposableSingletonsThemeSeventHomeScreen2 {
  //661777420
  internal val verseEditorIcon: @Composable () -> Unit = @Composable { Icon(painter =androidx.compose.ui.res.painterResource(id = R.drawable.ic_baseline_image_24) , contentDescription = "" , tint = androidx.compose.ui.graphics.Color.White )}
}
