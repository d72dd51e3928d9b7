/*
 * Puts a 14.dp gap above the first song in MusicPlayerHome's songs list, as that LazyColumn's
 * first item.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SongsListTopSpacer(){
    // An empty Spacer padded 7.dp on every side measures 14.dp by 14.dp.
    Spacer(modifier =  Modifier.padding(7.dp))

}
