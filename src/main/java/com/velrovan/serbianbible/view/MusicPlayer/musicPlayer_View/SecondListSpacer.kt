/*
 * A fixed-size empty item for lazy lists, taking up the same 14.dp square as SongsListTopSpacer.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SecondListSpacer(){
    // The LazyItemScope receiver limits this to lazy list items. The 7.dp padding gives a 14.dp
    // square.
    Spacer(modifier =  Modifier.padding(7.dp))

}
