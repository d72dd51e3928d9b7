/*
 * The white library drawable used as the Songs tab's icon in MusicPlayerHome's tab row, the same
 * drawable the open-playlist button uses.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

@Composable
fun SongsTabIcon() {
    // With no size modifier, the drawable's intrinsic size sets the icon size. The null
    // description makes it decorative.
    Icon(
        painterResource(id = R.drawable.n_mylibrary)
        ,contentDescription = null,
        tint = Color.White
    )
}
