/*
 * Shows the second song's cover, loaded by Coil from song_image, with a local placeholder while it
 * loads.
 */
package com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.serbianbible.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.serbianbible.R
import kotlin.jvm.internal.Ref

// Cover image of the second song in the playlist
@Composable
fun AddNewPlayListImage2(getsongs: Ref.ObjectRef<List<userdefineplaylistEntity>>){

    // The list in getsongs needs at least two entries, because index 1 throws on a list of size 0
    // or 1 during composition.
    SubcomposeAsyncImage(
        model =  getsongs.element[1].song_image, //image url
        contentDescription = "",
        contentScale = ContentScale.Crop
    ) {
        // Only Loading shows the placeholder; Error and Empty fall to the else branch.
        if (painter.state is AsyncImagePainter.State.Loading) {
            Image(
                painter = painterResource(id = R.drawable.placeholder_image), //default local image
                contentDescription = "",
            )
        } else {
            // Draws the loaded result, cropped per the contentScale above.
            SubcomposeAsyncImageContent()
        }
    }
}
