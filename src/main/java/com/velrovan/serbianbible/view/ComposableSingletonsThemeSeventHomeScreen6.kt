/*
 * Holds a single reusable 30 dp icon painting the search drawable in white with no content
 * description; as a stored val, callers reuse one lambda instance across recompositions.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.R

internal object ComposableSingletonsThemeSeventHomeScreen6 {
  //207899543
  internal val searchIcon: @Composable () -> Unit = @Composable { Icon(painter =androidx.compose.ui.res.painterResource(id = R.drawable.search) , contentDescription = null , modifier=androidx.compose.ui.Modifier.size(30.dp), tint = androidx.compose.ui.graphics.Color.White) }
}
