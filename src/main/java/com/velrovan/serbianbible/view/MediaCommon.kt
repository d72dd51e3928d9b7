/*
 * Shared building blocks for the media screens. serverList runs a suspend load as produced state
 * and reports null while loading, the result when done, or an empty list on any exception.
 * ListContent turns those three cases into a spinner, a message or the real content. MediaTopBar
 * gives each screen a back arrow, a title and its actions on the stored theme colour. sharePicture
 * draws text over a cached background into a square bitmap, and SharePicture hands that bitmap and
 * the text to CustomShare.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import coil.imageLoader
import coil.memory.MemoryCache
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R

/** The verse the share sheet works on (set by the verse menu). */
var verseindex = 0

/** The stored theme colour, or the app's default. */
@Composable
fun mediaThemeColor(): Color {
    val stored = utils.sharedHelper.getString(LocalContext.current, utils.theme)
    // parseColor throws on a stored value it cannot read, and runCatching turns any such failure
    // into the fixed default colour.
    return runCatching { Color(android.graphics.Color.parseColor(stored)) }.getOrDefault(Color(0xFF5D4037))
}

/** The media screens' top bar: back arrow, title, then the screen's actions. */
@Composable
fun MediaTopBar(title: String, navController: NavHostController, actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.Default.ArrowBack, stringResource(R.string.media_back), tint = Color.White)
            }
        },
        actions = actions,
        backgroundColor = mediaThemeColor()
    )
}

/** A server list: null while it loads, empty when it failed. */
@Composable
fun <T> serverList(vararg keys: Any?, load: suspend () -> List<T>): List<T>? =
    produceState<List<T>?>(null, *keys) { value = try { load() } catch (e: Exception) { emptyList() } }.value

/** A spinner while the list loads, a message when it is empty, else the content. */
@Composable
fun <T> ListContent(list: List<T>?, content: @Composable (List<T>) -> Unit) {
    when {
        list == null -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        // serverList turns a failed load into an empty list, so a failure and a truly empty server
        // list both show this message.
        list.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { Text(stringResource(R.string.media_nothing)) }
        else -> content(list)
    }
}

/** The picture to share: the screen's background image (as Coil holds it) with the text drawn on it. */
fun sharePicture(context: Context, imageUrl: String?, text: String, size: Int = 720): Bitmap {
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(android.graphics.Color.DKGRAY)
    // Only Coil's memory cache is read, with the URL as the key. Nothing is downloaded, so a null
    // URL or an evicted image leaves the grey fill. The copy gives a software ARGB_8888 bitmap for
    // this canvas, and the square destination stretches any aspect ratio to fit.
    imageUrl?.let { context.imageLoader.memoryCache?.get(MemoryCache.Key(it))?.bitmap }
        ?.let { canvas.drawBitmap(it.copy(Bitmap.Config.ARGB_8888, false), null, android.graphics.Rect(0, 0, size, size), null) }
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE; textSize = size / 18f }
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, size * 5 / 6).setAlignment(Layout.Alignment.ALIGN_CENTER).build()
    // At the default size of 720, the text is 40 px high, wraps at 600 px and starts 60 px in,
    // which leaves 60 px on each side. The y offset centres the laid-out block vertically.
    canvas.translate(size / 12f, (size - layout.height) / 2f)
    layout.draw(canvas)
    return bitmap
}

/** Shows content; the share action it gets shares the picture (background and pictureText) with the text (CustomShare). */
@Composable
fun SharePicture(mainActivity: MainActivity, imageUrl: String?, text: String, pictureText: String = text, content: @Composable (share: () -> Unit) -> Unit) {
    // The bitmap is built only when content calls share. It is stored in sharePictureBitmap before
    // customShare.targetState is set to true.
    CustomShare(sharePictureBitmap, text, { content { sharePictureBitmap = sharePicture(mainActivity, imageUrl, pictureText); customShare.targetState = true } }, mainActivity, false)
}
