/*
 * Puts the user's text over one picture of an image category and shares the result. The category's
 * images come from serverList and the index argument picks one. SharePicture gets that picture's
 * address and the typed text, and the share action it hands back is wired to the top bar button.
 */
package com.velrovan.serbianbible.view.TextQuotes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.serbianbible.Entity.ApiEntity.media.mediaApi
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.view.ListContent
import com.velrovan.serbianbible.view.MediaTopBar
import com.velrovan.serbianbible.view.SharePicture
import com.velrovan.serbianbible.view.serverList

/** Typed text on the category's image at index; share sends the picture. */
@Composable
fun textquoteseditor(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String, index: String) {
    // A non-numeric index becomes -1, so getOrNull yields null and the list is empty; index "3"
    // with two images also gives an empty list, while index "1" gives a one-element list.
    val image = serverList(imagecategoryid) { mediaApi(Development().getskyraanappsApi()).images(imagecategoryid) }
        ?.let { listOfNotNull(it.getOrNull(index.toIntOrNull() ?: -1)) }
    // Kept across recompositions only; remember does not save it across a configuration change.
    var text by remember { mutableStateOf("") }
    SharePicture(mainActivity, image?.firstOrNull()?.image_url, text) { share ->
        Column(Modifier.fillMaxSize()) {
            MediaTopBar(stringResource(R.string.media_text_on_image), navController) {
                IconButton(onClick = share) { Icon(Icons.Default.Share, stringResource(R.string.media_share)) }
            }
            // it[0] needs at least one element in the list handed to the content.
            ListContent(image) {
                // Square frame: the picture is cropped to fill it and the text is centred on top.
                Box(Modifier.fillMaxWidth().aspectRatio(1f), contentAlignment = Alignment.Center) {
                    AsyncImage(it[0].image_url, imagecategoryname, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    Text(text, Modifier.padding(24.dp), color = Color.White, fontSize = 22.sp, textAlign = TextAlign.Center)
                }
            }
            // Each keystroke updates text, which redraws the overlay and changes what share sends.
            OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().padding(16.dp), label = { Text(stringResource(R.string.media_type_text)) })
        }
    }
}
