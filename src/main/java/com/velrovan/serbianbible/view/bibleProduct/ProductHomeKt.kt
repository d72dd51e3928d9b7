/*
 * Renders one product entry as a clickable card, with a fixed-size remote image on the left and a
 * column on its right. The column holds the product name, the short description and a row of
 * action icons. All shown data comes from the ProductData item. Dark mode only switches the card
 * between black and white and the text to the opposite colour. A tap on the card goes to
 * onClickProduct, while the favourite, share and buy icons get their own handlers built from the
 * item, the view model and the scope.
 */
package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.view.utils
import kotlinx.coroutines.CoroutineScope

// Draws a single product card with its image, texts and action icons.
@Composable
fun ListView(
    item: ProductData,
    viewModel: productViewmodel,
    scope: CoroutineScope,
    darkThemeColor: Boolean,
    themeColor: Color,
    onClickProduct: () -> Unit,
    isTab: Boolean
) {

    // Padding is applied before clickable, so the 10dp margin around the card sits outside the
    // clickable area.
    Card(
        modifier = Modifier
            .padding(10.dp)
            .clickable { onClickProduct() },
        backgroundColor = if (darkThemeColor) Color.Black else Color.White,
        elevation = 5.dp
    ) {


        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The backup drawable is passed as both the placeholder and the error painter, so it
            // shows while product_image loads and if loading fails. Fit scales the image to the
            // 100dp square and keeps its aspect ratio.
            Image(
                painter = rememberAsyncImagePainter(
                    item.product_image,
                    painterResource(id = R.drawable.popup_backupimage),
                    painterResource(id = R.drawable.popup_backupimage)
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(100.dp)
                ,
                contentScale = ContentScale.Fit
            )
            // Padding on an empty Spacer sizes it to twice the value, giving a 12dp gap on tablets
            // and 6dp otherwise.
            Spacer(modifier = Modifier.padding(if (isTab) 6.dp else 3.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Name and description are each capped at two lines and end with an ellipsis,
                // which keeps card height bounded for long text.
                Text(
                    text = item.product_name,
                    color = if (darkThemeColor) Color.White else Color.Black,
                    fontSize = getNonScaledSp(utils.size17to22),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.padding(5.dp))
                Text(
                    text = item.product_shortdesc,
                    color = if (darkThemeColor) Color.White else Color.Black,
                    fontSize = getNonScaledSp(utils.size12to17),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // SpaceBetween places the favourite and share group at the start and the buy-now
                // icon at the end of the full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween

                ) {


                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {

                        // remember keyed on item keeps one favourite handler across recompositions
                        // and builds a new one only when a different item is passed.
                        FavouriteIcon(
                            click = remember(item) { favouriteClick(item) },
                            productId = item.product_id,
                            darkThemeColor
                        )
                        // Like the gap beside the image, this spacer is twice utils.size5to10 in
                        // dp.
                        Spacer(modifier = Modifier.padding(utils.size5to10.dp))
                        // Unlike the favourite handler, shareClick is not wrapped in remember, so
                        // it is called again on every recomposition.
                        BottomShareIcon(click = shareClick(viewModel, item, scope), darkThemeColor)
                    }

                    // The buy-now icon receives the raw product_link and both colour settings
                    // directly, with no handler built here.
                    BottomBuyNowIcon(productLink = item.product_link, darkThemeColor, themeColor)

                }
            }

        }


    }


}
