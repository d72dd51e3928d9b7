/*
 * Drawn in the top bar's actions instead of the open-playlist button while the playlist page is
 * showing, so that slot still holds an icon-sized gap.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

@Composable
fun PlaylistIconPlaceholder() {
    // The transparent tint hides the drawable, but it still takes up its intrinsic size in the
    // layout.
    Icon(
        painterResource(id = R.drawable.n_mylibrary),
        contentDescription = null,
        tint = Color.Transparent
    )
}
