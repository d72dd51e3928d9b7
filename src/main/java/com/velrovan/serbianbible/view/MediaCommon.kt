package com.velrovan.serbianbible.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.MainActivity
import com.velrovan.serbianbible.R

/** The verse the share sheet works on (set by the verse menu). */
var verseindex = 0

/** The stored theme colour, or the app's default. */
@Composable
fun mediaThemeColor(): Color {
    val stored = utils.sharedHelper.getString(LocalContext.current, utils.theme)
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
        list.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { Text(stringResource(R.string.media_nothing)) }
        else -> content(list)
    }
}

/** Where a picture lies on the screen, so that it can be captured as drawn. */
class PictureBounds {
    private var bounds: Rect? = null
    val modifier = Modifier.onGloballyPositioned { bounds = it.boundsInRoot() }

    /** The picture as the view draws it, or null before it is laid out. */
    fun capture(view: View): Bitmap? {
        val r = bounds ?: return null
        if (view.width <= 0 || view.height <= 0 || r.width < 1f || r.height < 1f) return null
        val whole = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(whole))
        val left = r.left.toInt().coerceIn(0, view.width - 1)
        val top = r.top.toInt().coerceIn(0, view.height - 1)
        return Bitmap.createBitmap(whole, left, top, r.width.toInt().coerceAtMost(view.width - left), r.height.toInt().coerceAtMost(view.height - top))
    }
}

@Composable
fun capturePicture(): PictureBounds = remember { PictureBounds() }

/** Shows content; the share action it gets captures the picture and shares it with the text (CustomShare). */
@Composable
fun SharePicture(mainActivity: MainActivity, picture: PictureBounds, text: String, content: @Composable (share: () -> Unit) -> Unit) {
    val view = LocalView.current
    CustomShare(bitmaptest, text, { content { bitmaptest = picture.capture(view); customShare.targetState = true } }, mainActivity, false)
}
