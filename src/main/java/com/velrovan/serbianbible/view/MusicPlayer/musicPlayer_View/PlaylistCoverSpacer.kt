/*
 * Adds a 12.dp gap between the playlist cover, or its four-songs message, and the saved songs in
 * MusicPlayerHome's playlist list.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PlaylistCoverSpacer(){
    // Padding 6.dp on all sides gives a 12.dp square. It can only be called inside lazy items.
    Spacer(modifier =  Modifier.padding(6.dp))

}
