/*
 * Draws the same white left arrow as BackArrowIcon, with the same size, tint and empty
 * description.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.serbianbible.view.utils

/**
 * A parent button has to supply any accessibility label, because this icon has none.
 */
@Composable
fun SecondBackArrowIcon() {
    // Sized by utils.iconfortopbar in dp, so it follows that shared value, unlike the
    // default-sized icons here.
    Icon(
        Icons.Default.KeyboardArrowLeft
        ,contentDescription = null,
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
}
