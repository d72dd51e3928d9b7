/*
 * The white search glyph shown as the leading icon of MusicPlayerHome's search text field while a
 * query is open.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun SongsSearchFieldIcon() {
    // With no size modifier, the Search vector renders at its 24 dp intrinsic size.
    Icon(
        Icons.Default.Search,
        contentDescription = null,
        tint = Color.White
    )
}
