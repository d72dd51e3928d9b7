package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.utils

/**
 * These are top-level state holders shared by every caller. Both start at 0.
 */
var indexProduct: MutableState<Int> = mutableStateOf(0)
var stateProduct: MutableState<Int> = mutableStateOf(0)

@Composable
fun GridViewContent(
    item: ProductData,
    click: () -> Unit,
    function: () -> Unit,
    shareFunction: () -> Unit,
    darkThemeColor: Boolean,
    themeColor: Color,
    isTab: Boolean
) {
    // The height is fixed, 330dp on tablets and 280dp otherwise, so grid cells line up. The whole
    // card triggers click without a ripple.
    Card(
        modifier = Modifier
            .padding(10.dp)
            .height(if (isTab) 330.dp else 280.dp).noRippleClickable { click() },
        backgroundColor = if (darkThemeColor) Color.Black else Color.White,
        elevation = 5.dp
    ) {
        // SpaceBetween inside the fixed-height card keeps the image at the top and the icon row at
        // the bottom, whatever the name length.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // Display the product image
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(item.product_image)
                        .apply(block = fun ImageRequest.Builder.() {
                            // The same drawable serves as placeholder and error image, so a slow,
                            // missing or failing product_image URL still fills the 150-to-200 slot
                            // and the card layout does not shift.
                            placeholder(R.drawable.popup_backupimage)
                            error(R.drawable.popup_backupimage)
                        })
                        .build()
                ),

                contentDescription = null,
                modifier = Modifier.size(utils.size150to200.dp),
                contentScale = ContentScale.Fit
            )

            // Padding of 5dp on all sides of an empty Spacer gives a 10dp vertical gap.
            Spacer(modifier = Modifier.padding(5.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // With softWrap off, a long product name stays on one line and is cut with an
                // ellipsis instead of pushing the icon row down.
                Text(
                    text = item.product_name,
                    color = if (darkThemeColor) Color.White else Color.Black, overflow = TextOverflow.Ellipsis,softWrap=false,
                    maxLines = 2
                )
            }

            // Favourite, share and buy-now icons row

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                FavouriteIcon(function, item.product_id, darkThemeColor)

                BottomShareIcon(shareFunction, darkThemeColor)
                BottomBuyNowIcon(item.product_link, darkThemeColor, themeColor)
            }
        }
    }

}
