/*
 * Shows one product at a time with previous and next arrows. ProductDetails takes the
 * activity-scoped product database, keeps the products of the category in stateProduct and hands
 * them to ProductDetailContent together with the shared indexProduct state. The arrows move that
 * index and the screen redraws on the product it names, so the index chosen in the store decides
 * where browsing starts. ProductDetailContent serves the favourites screen the same way.
 */
package com.velrovan.serbianbible.view.bibleProduct

import android.content.Intent
import android.graphics.Color.parseColor
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.navigation.navigateBack
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.utils

/** The details of the indexProduct-th product of the category the store showed (stateProduct). */
@Composable
fun ProductDetails(navController: NavHostController) {
    // Scoped to the activity, so this is the same instance the store screens use; utils.activity
    // must be set before this screen opens.
    val db = viewModel<DbviewmodelProduct>(utils.activity!!)
    // Filtered once when first composed; later changes to the table are not seen while the screen
    // stays open.
    val products = remember { db.selectAll().filter { it.product_type == stateProduct.value.toString() } }
    ProductDetailContent(navController, products, indexProduct, ComposableSingletonsProductDetails.previousIcon,
        ComposableSingletonsProductDetails.buyNowText, ComposableSingletonsProductDetails.nextIcon)
}

/** A product's picture, name and description, then previous, Buy Now (opens its link) and next. */
@Composable
fun ProductDetailContent(
    navController: NavHostController, products: List<ProductData>, index: MutableState<Int>,
    previous: @Composable () -> Unit, buyNow: @Composable RowScope.() -> Unit, next: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The saved theme must be a colour string that parseColor accepts, or parseColor throws.
    val themeColor = Color(parseColor(utils.sharedHelper.getString(context, utils.theme)))
    // getOrNull: an index outside the list, or an empty list, leads to the no-data view.
    val item = products.getOrNull(index.value)
    Column(Modifier.fillMaxSize()) {
        CustomeTopBar(themeColor, item?.product_name ?: "", Color.White, utils.size15to20, Modifier.noRippleClickable { navController.navigateBack() }) {}
        // When there is no product, only the top bar and the no-data view are drawn.
        if (item == null) {
            NoDataFound()
            return@Column
        }
        // weight(1f) gives the scrolling part the height left over, which keeps the button row at
        // the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The backup drawable shows while loading and when loading fails.
            Image(rememberAsyncImagePainter(item.product_image, painterResource(R.drawable.popup_backupimage), painterResource(R.drawable.popup_backupimage)),
                null, Modifier.size(utils.size200to400.dp))
            Text(item.product_name, Modifier.padding(vertical = 10.dp), fontSize = getNonScaledSp(utils.size17to22), fontWeight = FontWeight.Bold)
            Text(item.product_desc, fontSize = getNonScaledSp(utils.size15to20))
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            val arrow = Modifier.background(themeColor, CircleShape)
            // Read here because the semantics blocks below cannot call composables.
            val previousLabel = stringResource(R.string.product_previous)
            val nextLabel = stringResource(R.string.product_next)
            // Enabled only above 0, so the index never drops below 0 from here; with three
            // products and index 2, previous is on and next is off.
            IconButton({ index.value-- }, arrow.semantics { contentDescription = previousLabel }, index.value > 0, content = previous)
            // Opens the product link in whatever app handles it.
            Button({ context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.product_link))) },
                colors = ButtonDefaults.buttonColors(backgroundColor = themeColor), content = buyNow)
            IconButton({ index.value++ }, arrow.semantics { contentDescription = nextLabel }, index.value < products.size - 1, content = next)
        }
    }
}
