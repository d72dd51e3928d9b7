package com.velrovan.serbianbible.view.video

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.Entity.ApiEntity.media.videoData
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.videoFavouriteEntity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.serverList

/** The videos of the category video_show last listed; videoplaydemo plays one of them by index. */
val categoryVideos = mutableStateListOf<videoData>()

/** The video categories; the star opens the favourite videos. */
fun videocategory(navController: NavHostController, mainActivity: MainActivity, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val list = serverList { mediaApi(Development().getskyraanappsApi()).videoCategories() }
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(stringResource(R.string.media_videos), navController) {
                IconButton(onClick = { navController.navigate(Screen.videofav.route + "/0/0") }) {
                    Icon(Icons.Default.Star, stringResource(R.string.media_favourite_videos))
                }
            }
            ListContent(list) { categories ->
                LazyColumn {
                    items(categories) {
                        Text(it.category_name, Modifier.fillMaxWidth().clickable {
                            navController.navigate(Screen.videoshow.route + "/${it.category_id}/${Uri.encode(it.category_name)}")
                        }.padding(16.dp))
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** A video's thumbnail and title; a tap opens it. */
@Composable
private fun VideoRow(title: String, thumbnail: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(thumbnail, null, Modifier.size(96.dp, 54.dp), contentScale = ContentScale.Crop)
        Text(title, Modifier.padding(start = 12.dp))
    }
}

/** The videos of one category. */
fun video_show(navController: NavHostController, mainActivity: MainActivity, category_id: String?, category_name: String?, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val list = serverList(category_id) { mediaApi(Development().getskyraanappsApi()).videos(category_id) }
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(category_name ?: "", navController)
            ListContent(list) { videos ->
                LazyColumn {
                    itemsIndexed(videos) { i, video ->
                        VideoRow(video.title, video.thumbnail) {
                            categoryVideos.clear()
                            categoryVideos.addAll(videos)
                            navController.navigate(Screen.videoplay.route + "/$i/${video.id}/${Uri.encode(category_name ?: "")}")
                        }
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** Android's VideoView playing the address, with its media controls. */
@Composable
private fun VideoPlayer(url: String) {
    AndroidView({ VideoView(it).apply { setMediaController(MediaController(it)) } }, Modifier.fillMaxWidth().height(220.dp),
        update = { if (it.tag != url) { it.tag = url; it.setVideoURI(Uri.parse(url)); it.start() } })
}

/** Plays the category's video at index; the heart saves or removes it as a favourite. */
fun videoplaydemo(mainActivity: MainActivity, navController: NavHostController, index: String?, categoryName: String?, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val dao = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao() }
        var favourites by remember { mutableStateOf(dao.allVideos().map { it.video_id }.toSet()) }
        val video = categoryVideos.getOrNull(index?.toIntOrNull() ?: -1)
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(categoryName ?: "", navController) {
                if (video != null) {
                    val saved = video.id in favourites
                    IconButton(onClick = {
                        if (saved) dao.deleteVideo(video.id) else dao.insertVideo(videoFavouriteEntity(video.id, video.title, video.thumbnail, video.video_url))
                        favourites = dao.allVideos().map { it.video_id }.toSet()
                    }) {
                        Icon(if (saved) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                            stringResource(if (saved) R.string.media_remove_favourite else R.string.media_add_favourite))
                    }
                }
            }
            ListContent(listOfNotNull(video)) {
                VideoPlayer(it[0].video_url)
                Text(it[0].title, Modifier.padding(16.dp))
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** The favourite videos; a tap plays one above the list. */
fun favvideoplaydemo(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    val ui: @Composable () -> Unit = {
        val list = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao().allVideos() }
        var playing by remember { mutableStateOf(list.firstOrNull()) }
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(stringResource(R.string.media_favourite_videos), navController)
            ListContent(list) { videos ->
                playing?.let { VideoPlayer(it.video_url) }
                LazyColumn {
                    items(videos) { video -> VideoRow(video.title, video.thumbnail) { playing = video } }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
