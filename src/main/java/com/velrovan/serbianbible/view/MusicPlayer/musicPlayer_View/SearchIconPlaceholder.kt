/*
 * Fills the search slot of MusicPlayerHome's top bar when no search button applies: on the
 * playlist page, on the full player, or while the search field is open.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SearchIconPlaceholder() {
    // The transparent tint draws nothing, but the icon still takes up its layout size and
    // position.
    Icon(
        Icons.Default.Search,
        contentDescription = null,
        tint = Color.Transparent
    )
}
