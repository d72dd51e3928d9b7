/*
 * Holds five fixed composable lambdas as vals in one object, so callers pass the same instances as
 * slot content instead of building new lambdas on each composition. Two render whole screens;
 * three draw Material icons, and the arrow icon's tint is parsed from a hex string every time it
 * composes.
 */
package com.velrovan.serbianbible.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

internal object ComposableSingletonsTexttospeech {
  //-1284478928
  internal val listenSheet: @Composable () -> Unit = @Composable {
    // Reads the Context of the current composition, so this lambda only works where a composition
    // provides LocalContext.
    val localContext = LocalContext.current
    TransalteScreen(localContext)
  }

  //266783414
  internal val miniPlayer: @Composable () -> Unit = @Composable {
    TtsMiniPlayer()
  }

  //-1685431379
  internal val playArrowIcon: @Composable () -> Unit = @Composable { Icon(imageVector =androidx.compose.material.icons.Icons.Default.KeyboardArrowRight, "", tint = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor("#59A1D8"))) }

  //-1100738689
  internal val closeIcon: @Composable () -> Unit = @Composable {
    androidx.compose.material.Icon(imageVector =androidx.compose.material.icons.Icons.Default.Close, contentDescription = null)
  }

  //965729916
  internal val whiteCloseIcon: @Composable () -> Unit = @Composable {
    androidx.compose.material.Icon(imageVector =androidx.compose.material.icons.Icons.Default.Close, contentDescription = "", tint =androidx.compose.ui.graphics.Color.White)
  }
}
