package com.velrovan.serbianbible.view.bibleProduct

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.utils

/**
 * Must be assigned before FavouriteIcon is composed, because every read below uses !! and throws
 * if it is still null.
 */
var productDBViewmodel: DbviewmodelProduct? = null

// Flipped on each favourite click so the LaunchedEffect in FavouriteIcon runs again.
var refreshh: MutableState<Boolean> = mutableStateOf(false)

@Composable
fun FavouriteIcon(click: () -> Unit, productId: String, darkThemeColor: Boolean) {
    // Runs again each time refreshh flips. The icon and colour below call favornot directly on
    // each recomposition rather than using this result.
    LaunchedEffect(key1 = refreshh.value, block = {
        productDBViewmodel!!.favornot(productId)
        println("OnClicked Function REFRESH ${refreshh.value} ${productDBViewmodel!!.favornot(productId)} $productId")
    })

    Icon(
        if (productDBViewmodel!!.favornot(productId)) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
        null,
        modifier = Modifier.noRippleClickable {
            // Toggling the shared state forces recomposition, so favornot is read again and the
            // heart picks up the new favourite state.
            refreshh.value = !refreshh.value
            click()

        },
        if (productDBViewmodel!!.favornot(productId)) Color.Red else if (darkThemeColor) Color.White else Color.Gray

    )
}

@Composable
fun BottomShareIcon(click: () -> Unit, darkThemeColor: Boolean) {
    Icon(
        Icons.Default.Share, "",

        modifier = Modifier.noRippleClickable {
            // The product flag and image URL are reset before the share callback runs.
            setProductCheck(false)
            getProductImgUrl().value = ""
            click()

        },
        if (darkThemeColor) Color.White else Color.Gray
    )
}

@Composable
fun BottomBuyNowIcon(productLink: String, darkThemeColor: Boolean, themeColor: Color) {
    val context = LocalContext.current
    TextButton(

        onClick = {
            if (checkForInternet(context)) {
                var intent = Intent(Intent.ACTION_VIEW).apply {

                    data = Uri.parse(productLink)

                }
                // With no activity set, tapping while online does nothing.
                if (utils.activity != null) {
                    utils.activity!!.startActivity(intent)
                }

            } else {
                // Offline taps only show this toast and never build a view intent.
                Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show()
            }

        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (darkThemeColor) Color.White else themeColor
        ),

        ) {
        Text(
            text =

            "Buy Now", color = if (darkThemeColor) Color.Black else Color.White,
            fontSize = utils.size9to14.getNonScaledSp(), fontWeight = FontWeight.Bold
        )
    }
}
