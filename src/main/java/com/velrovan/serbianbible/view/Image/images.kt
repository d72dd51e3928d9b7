/*
 * Shows a picture gallery split into server-loaded categories: a scrolling tab row of categories
 * over a three-column grid of the chosen category's images. The category list loads first. The
 * chosen category is the one whose id matches the route's id, else the first one, and its images
 * then load by that id. Both loads go through serverList, so null means still loading and an empty
 * list means none or a failed load; ListContent shows these as a spinner or a message. Tapping an
 * image opens the single-image route with the image's position, the category name and the category
 * id.
 */
package com.velrovan.serbianbible.view.Image

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.serverList

/** The image categories and the chosen category's images (the route's category, else the first). */
fun images(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String, composer: Composer, changed: Int = 0) {
    // chosen starts as the route's id, and if no category has that id, category falls back to the
    // first one. list stays null while categories load and becomes empty when there are none.
    // Otherwise it reloads whenever category_id changes, because that id is the load's key.
    val ui: @Composable () -> Unit = {
        val api = remember { mediaApi(Development().getskyraanappsApi()) }
        val categories = serverList { api.imageCategories() }
        var chosen by remember { mutableStateOf(imagecategoryid) }
        val category = categories?.firstOrNull { it.category_id == chosen } ?: categories?.firstOrNull()
        val list = if (category == null) categories?.let { emptyList() } else serverList(category.category_id) { api.images(category.category_id) }
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(category?.category_name ?: stringResource(R.string.media_images), navController) {
                IconButton(onClick = { navController.navigate(Screen.wallapaperfav.route + "/0") }) {
                    Icon(Icons.Default.Star, stringResource(R.string.media_favourite_wallpapers))
                }
            }
            LazyRow {
                items(categories ?: emptyList()) {
                    // The resolved category decides which tab is selected, so after a fallback the
                    // first tab is highlighted. Tapping a tab changes chosen, which starts a new
                    // image load.
                    Tab(it.category_id == category?.category_id, { chosen = it.category_id }, text = { Text(it.category_name) })
                }
            }
            ListContent(list) { images ->
                LazyVerticalGrid(GridCells.Fixed(3)) {
                    // category is non-null here because only the branch that found a category can
                    // yield a non-empty list. The description numbers images from 1, so index 2
                    // reads as the category name followed by 3.
                    itemsIndexed(images) { i, image ->
                        AsyncImage(image.image_url, "${category!!.category_name} ${i + 1}",
                            Modifier.padding(4.dp).aspectRatio(1f).clickable {
                                // The index stays 0-based. Uri.encode escapes the name so that a
                                // slash or space in it cannot split the route's segments.
                                navController.navigate(Screen.singleimage.route + "/$i/${Uri.encode(category.category_name)}/${category.category_id}")
                            }, contentScale = ContentScale.Crop)
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
