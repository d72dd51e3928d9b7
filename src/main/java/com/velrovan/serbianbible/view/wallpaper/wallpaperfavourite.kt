/*
 * Shows the stored favourite wallpapers as a scrolling column of square images, each with a heart
 * button. The list is read from the favourites DAO into Compose state. Pressing a heart deletes
 * that wallpaper by its image URL and reads the whole list again, and the new state recomposes the
 * column. The index argument only sets where the column starts, and ListContent decides what
 * appears for the list it is given.
 */
package com.velrovan.serbianbible.view.wallpaper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar

/** The favourite wallpapers, from the one at index on; the heart removes one. */
@Composable
fun wallpaperfavourite(navController: NavHostController, mainActivity: MainActivity, index: String) {
    // remember keeps one DAO for the life of this composition, so it is not looked up again on
    // every recomposition.
    val dao = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao() }
    // The query runs once, on first composition, and again only after a delete, so changes made
    // elsewhere do not show until then.
    var list by remember { mutableStateOf(dao.allWallpapers()) }
    Column(Modifier.fillMaxSize()) {
        MediaTopBar(stringResource(R.string.media_favourite_wallpapers), navController)
        ListContent(list) { wallpapers ->
            LazyColumn(state = rememberLazyListState(index.toIntOrNull() ?: 0)) {
                items(wallpapers) { wallpaper ->
                    Box(Modifier.fillMaxWidth().padding(8.dp)) {
                        // The image is cropped to fill a square as wide as the card, and its
                        // category name serves as its description.
                        AsyncImage(wallpaper.image_url, wallpaper.category_name, Modifier.fillMaxWidth().aspectRatio(1f), contentScale = ContentScale.Crop)
                        // Reassigning list after the delete is what removes the card. Without it
                        // the state keeps the old list and the image stays on screen.
                        IconButton(onClick = { dao.deleteWallpaper(wallpaper.image_url); list = dao.allWallpapers() }, Modifier.align(Alignment.TopEnd)) {
                            Icon(Icons.Default.Favorite, stringResource(R.string.media_remove_favourite), tint = Color.Red)
                        }
                    }
                }
            }
        }
    }
}
