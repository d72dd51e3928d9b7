package com.velrovan.serbianbible.view.bibleProduct

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.utils

/**
 * Returns a copy of src with the app icon drawn semi-transparently into its bottom-right corner;
 * src itself is left unchanged.
 */
fun mark(src: Bitmap): Bitmap {
    val width: Int = src.getWidth()
    val height: Int = src.getHeight()
    val b = Bitmap.createBitmap(width, height, src.config)
    val canvas = Canvas(b)
    canvas.drawBitmap(src, 0f, 0f, null)
    val resizedBitmap: Bitmap = getResizedBitmap(
        BitmapFactory.decodeResource(utils.activity?.getResources(), R.drawable.playstoreicon), 102)
    // Placing the icon at (width - iconWidth, height - iconHeight) keeps it flush with the right
    // and bottom edges.
    val startX = src.getWidth() - resizedBitmap.width
    val startY = src.getHeight() - resizedBitmap.height
    val paint = Paint()
    // An alpha of 100 out of 255 is roughly 39% opacity.
    paint.setAlpha(100)
    canvas.drawBitmap(resizedBitmap, startX.toFloat(), startY.toFloat(), paint)
    val matrix = Matrix()
    matrix.postScale(0.13f, 0.13f)
    matrix.postTranslate(
            width - width * 0.13f,
            (height - 0.13f * height)
    )
    return b
}

fun quotesShareImage(src: Bitmap): Bitmap {
    val width: Int = src.getWidth()
    val height: Int = src.getHeight()
    val b = Bitmap.createBitmap(width, height, src.config)
    val canvas = Canvas(b)
    canvas.drawBitmap(src, 0f, 0f, null)


    // A non-empty quote means the copied source is painted over completely with canvasColor, so
    // the quote text sits on a plain background.
    if(getQuotes().length>0){
        val color = ContextCompat.getColor(utils.activity!!, R.color.canvasColor)
        canvas.drawColor(color)

    }

    val textPaint = TextPaint()
    textPaint.color = Color.WHITE
    textPaint.textSize = 25.0f
    textPaint.isAntiAlias = true
    val sl = StaticLayout(
        getQuotes(),
        textPaint,
        canvas.getWidth() - utils.size200to400,
        Layout.Alignment.ALIGN_CENTER,
        1f,0f,
        false
    )
    // save/restore keeps the text translation from shifting the icon and author drawn afterwards.
    canvas.save()
    // For a 1080x1920 source, the quote block's top-left lands at (180, 640).
    canvas.translate((src.getWidth()/6).toFloat(), (src.getHeight()/3).toFloat())
    sl.draw(canvas)
    canvas.restore()

    val resizedBitmap: Bitmap = getResizedBitmap(
        BitmapFactory.decodeResource(utils.activity!!.getResources(), R.drawable.playstoreicon), 102)
    val startX = src.getWidth() - resizedBitmap.width
    val startY = src.getHeight() - resizedBitmap.height
    val paintIcon = Paint()
    paintIcon.setAlpha(100)
    canvas.drawBitmap(resizedBitmap, startX.toFloat(), startY.toFloat(), paintIcon)


    // The author paint is centre-aligned, so this x is the centre of the text, 80 px left of the
    // icon's left edge.
    val startX1 = src.getWidth() - (resizedBitmap.width + 80)
    val startY1 = src.getHeight() - (resizedBitmap.height + 40)
    val textColor = ContextCompat.getColor(utils.activity!!, R.color.white)
    val paintAuthor = Paint()
    paintAuthor.setAlpha(100)
    paintAuthor.setColor(textColor)
    paintAuthor.setTextSize(25f)
    paintAuthor.setTextAlign(Paint.Align.CENTER)
    paintAuthor.setStrokeWidth(1f)


    // Long author names are split over two lines; the character at index 25 is skipped
    if(getQuotesAuthor().length>25){
        val text1 = getQuotesAuthor().substring(0, 25)
        // A 30-character name gives "0..24" and "26..29"; exactly 26 characters leaves the second
        // line empty.
        val text2 = getQuotesAuthor().substring(25 + 1)
        canvas.drawText(text1, startX1.toFloat(), startY1.toFloat(), paintAuthor)
        // The second line is drawn 30 px below the first.
        canvas.drawText(text2, (src.getWidth() - (resizedBitmap.width + 80)).toFloat(), (src.getHeight() - (resizedBitmap.height + 10)).toFloat(), paintAuthor)
    }else{
        canvas.drawText(getQuotesAuthor(), startX1.toFloat(), startY1.toFloat(), paintAuthor)
    }
    val matrix = Matrix()
    matrix.postScale(0.13f, 0.13f)
    matrix.postTranslate(width - width * 0.13f, (height - 0.13f * height))
    return b
}

@Composable
fun Custom_AlertDialog(openDialog: MutableState<Boolean>) {
    var isDark =  utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    // The stored theme string must be a colour Color.parseColor accepts, or it throws.
    var color1 =  androidx.compose.ui.graphics.Color(Color.parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme)))

    if (openDialog!!.value) {
        androidx.compose.material.AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            buttons = {
                androidx.compose.material.Card(
                    Modifier
                        .width(150.dp)
                        .height(150.dp)
                ) {
                   alertCardContent(color1)
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}
