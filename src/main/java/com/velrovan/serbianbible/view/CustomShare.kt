/*
 * Shares a verse as text, adding a picture when a bitmap is given. Setting customShare's
 * targetState restarts the effect in CustomShare, which builds the send intent, opens the chooser
 * and then clears the flag.
 */
package com.velrovan.serbianbible.view

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.velrovan.serbianbible.MainActivity
import java.io.File

/** The picture the next share sends. */
var sharePictureBitmap: Bitmap? by mutableStateOf(null)

/** Set targetState to true to share; it goes back to false once the share sheet is open. */
val customShare = MutableTransitionState(false)

/** Shows composesToCapture; when customShare is set, shares the picture with the text through the system's share sheet. */
@Composable
fun CustomShare(bitmap: Bitmap?, content: String, composesToCapture: @Composable () -> Unit, activity: MainActivity, blurForDrawer: Boolean) {
    Box(if (blurForDrawer) Modifier.blur(8.dp) else Modifier) { composesToCapture() }
    // The effect is keyed on targetState, so clearing it at the end restarts the effect, which
    // then returns at once.
    LaunchedEffect(customShare.targetState) {
        if (!customShare.targetState) return@LaunchedEffect
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        if (bitmap != null) {
            // Every share writes the same cache file and replaces the previous picture; the parent
            // folder is created first.
            val file = File(activity.cacheDir, "share/share.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The URI comes from FileProvider with the authority packageName.share. That authority
            // must match a declared provider whose paths include this file, or getUriForFile
            // throws. The grant flag lets the chosen app read the file.
            intent.setType("image/png").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".share", file))
        }
        activity.startActivity(Intent.createChooser(intent, null))
        customShare.targetState = false
    }
}
