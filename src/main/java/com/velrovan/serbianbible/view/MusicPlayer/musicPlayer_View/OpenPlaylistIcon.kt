/*
 * The white library drawable inside the top bar button that opens the playlist page; that button
 * carries the accessibility description.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.serbianbible.R

@Composable
fun OpenPlaylistIcon() {
    // The white tint flattens the drawable to a single colour and drops its own colours.
    Icon(
        painterResource(id = R.drawable.n_mylibrary)
        ,contentDescription = null,
        tint = Color.White
    )
}
