/*
 * Holds a single reusable 30 dp icon that paints the read drawable. Its tint is parsed from a hex
 * string by android.graphics.Color.parseColor on each composition, which throws on malformed
 * input.
 */
package com.velrovan.serbianbible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.R

internal object ComposableSingletonsThemeSeventHomeScreen5 {
  //-1542686553
  internal val markReadIcon: @Composable () -> Unit = @Composable { Icon(painter =androidx.compose.ui.res.painterResource(id = R.drawable.read), contentDescription = null, modifier=androidx.compose.ui.Modifier.size(30.dp), tint = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor("#233E86")) )
    }
}
