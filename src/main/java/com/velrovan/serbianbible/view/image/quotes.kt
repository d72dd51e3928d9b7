/*
 * Shows the server's quotes and the single images of a category, each with a heart that saves or
 * removes it in the local media favourites table. Each screen function wraps its composable body
 * in a lambda and runs it with the Composer and changed flags it was handed. Favourites are kept
 * as a remembered set of keys read from the DAO. That set is rebuilt from the DAO after every
 * insert or delete, so the heart icons follow the stored rows. Server data comes through
 * serverList and is drawn by ListContent, while top-bar buttons lead to the favourites lists and,
 * for an image, to sharing and the text-on-image editor.
 */
package com.velrovan.serbianbible.view.image

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.Entity.roomEntity.AppDatabase
import com.velrovan.serbianbible.Entity.roomEntity.textfavourite
import com.velrovan.serbianbible.Entity.roomEntity.wallpaperFavouriteEntity
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.SharePicture
import com.velrovan.serbianbible.view.serverList

/** The screen recorded as the one to go back to (set by the image and legal pages). */
@JvmField var findPrevious_Screen = ""

/**
 * Each call overwrites the single stored route, so only the latest one is kept.
 */
fun setFindPrevious_Screen(route: String) {
    findPrevious_Screen = route
}

/** The server's quotes with their authors; the heart saves or removes one in textfavourite. */
fun quotes(mainActivity: MainActivity, navController: NavHostController, composer: Composer, changed: Int = 0) {
    // The DAO is fetched once and the favourite quote ids are read once per composition; after
    // that, only the heart's click handler refreshes the set.
    val ui: @Composable () -> Unit = {
        val dao = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao() }
        var favourites by remember { mutableStateOf(dao.allQuotes().map { it.text_id }.toSet()) }
        val list = serverList { mediaApi(Development().getskyraanappsApi()).quotes() }
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(stringResource(R.string.media_quotes), navController) {
                // The star opens the favourite quotes route with the path argument 0.
                IconButton(onClick = { navController.navigate(Screen.fav.route + "/0") }) {
                    Icon(Icons.Default.Star, stringResource(R.string.media_favourite_quotes))
                }
            }
            ListContent(list) { quotes ->
                LazyColumn {
                    items(quotes) { quote ->
                        Card(Modifier.fillMaxWidth().padding(8.dp)) {
                            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                // Weight 1f gives the text all the width left after the heart
                                // button, so long quotes wrap instead of pushing the button off
                                // the row.
                                Column(Modifier.weight(1f)) {
                                    Text(quote.text)
                                    // The author follows an em dash, in italics.
                                    Text("— " + quote.author, fontStyle = FontStyle.Italic)
                                }
                                // Read on each recomposition, so reassigning favourites in the
                                // click handler flips both the icon and its description.
                                val saved = quote.id in favourites
                                // Toggles on the saved state: it deletes by quote id, or inserts
                                // the id, text and author. It then re-reads the whole table rather
                                // than editing the set, so the set matches what was actually
                                // stored.
                                IconButton(onClick = {
                                    if (saved) dao.deleteQuote(quote.id) else dao.insertQuote(textfavourite(quote.id, quote.text, quote.author))
                                    favourites = dao.allQuotes().map { it.text_id }.toSet()
                                }) {
                                    Icon(
                                        if (saved) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                        stringResource(if (saved) R.string.media_remove_favourite else R.string.media_add_favourite)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}

/** One image of a category (id, name value); share, favourite wallpaper, text on it. */
fun singleimage(index: String, mainActivity: MainActivity, navController: NavHostController, value: String, id: String, composer: Composer, changed: Int = 0) {
    // The image is picked from the category list by index. For example, "3" picks the fourth
    // image, a non-number picks the first, and an index past the end gives an empty list. A null
    // from serverList leaves image null.
    val ui: @Composable () -> Unit = {
        val dao = remember { AppDatabase.getInstance(mainActivity).mediaFavouriteDao() }
        var favourites by remember { mutableStateOf(dao.allWallpapers().map { it.image_url }.toSet()) }
        val image = serverList(id) { mediaApi(Development().getskyraanappsApi()).images(id) }
            ?.let { listOf(it.getOrNull(index.toIntOrNull() ?: 0)).filterNotNull() }
        SharePicture(mainActivity, image?.firstOrNull()?.image_url, value, "") { share ->
            Column(Modifier.fillMaxSize()) {
                MediaTopBar(value, navController) {
                    // Share, heart and edit appear only once the image is known; the star to the
                    // favourites list is always shown.
                    image?.firstOrNull()?.let { img ->
                        val saved = img.image_url in favourites
                        // share is the action SharePicture hands to its content for this image URL
                        // and value.
                        IconButton(onClick = share) { Icon(Icons.Default.Share, stringResource(R.string.media_share)) }
                        // Wallpaper favourites are keyed by image URL. A new one is stored with
                        // the URL and the category value, and the set is then re-read just as for
                        // quotes.
                        IconButton(onClick = {
                            if (saved) dao.deleteWallpaper(img.image_url) else dao.insertWallpaper(wallpaperFavouriteEntity(img.image_url, value))
                            favourites = dao.allWallpapers().map { it.image_url }.toSet()
                        }) {
                            Icon(
                                if (saved) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                                stringResource(if (saved) R.string.media_remove_favourite else R.string.media_add_favourite)
                            )
                        }
                        // value is URL-encoded so spaces or slashes in it stay inside one path
                        // segment; id and index go into the route as they are.
                        IconButton(onClick = { navController.navigate(Screen.textquoteseditor.route + "/$id/${Uri.encode(value)}/$index") }) {
                            Icon(Icons.Default.Edit, stringResource(R.string.media_text_on_image))
                        }
                    }
                    // Opens the favourite wallpapers route with the path argument 0.
                    IconButton(onClick = { navController.navigate(Screen.wallapaperfav.route + "/0") }) {
                        Icon(Icons.Default.Star, stringResource(R.string.media_favourite_wallpapers))
                    }
                }
                ListContent(image) {
                    // The description is value plus the 1-based index, so index "0" gives "value
                    // 1" and a non-numeric index gives "value null". Fit shows the whole image
                    // inside the screen.
                    AsyncImage(it[0].image_url, "$value ${index.toIntOrNull()?.plus(1)}", Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                }
            }
        }
    }
    (ui as (Composer, Int) -> Unit)(composer, changed)
}
