/*
 * The white search glyph inside the songs page's search button; tapping that button opens the
 * search field with an empty query.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SongsSearchIcon() {
    // A null content description marks this white search icon as decorative for accessibility
    // services.
    Icon(
        Icons.Default.Search,
        contentDescription = null,
        tint = Color.White
    )
}
