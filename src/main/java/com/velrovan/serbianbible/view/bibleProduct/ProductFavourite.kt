/*
 * Lists the products the user has hearted and opens their details. favourites() filters the table
 * to product_fav rows and keeps the first row of each product_id. The list and FavouriteDetail
 * both build it the same way, so the row position stored in indexProduct on a tap names the same
 * product on the details screen.
 */
package com.velrovan.serbianbible.view.bibleProduct

import android.graphics.Color.parseColor
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.navigation.navigateBack
import com.velrovan.serbianbible.view.CustomShare
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.sharePictureBitmap
import com.velrovan.serbianbible.view.utils

/** The hearted products, each once, until unhearted. */
private fun DbviewmodelProduct.favourites() = selectAll().filter { it.product_fav }.distinctBy { it.product_id }

/** The hearted products as the store's rows; a tap opens its details. */
@Composable
fun ProductFavourite(navController: NavHostController, model: productViewmodel? = null) {
    // A passed model is used as is, so a caller can share its state with this screen.
    val viewModel: productViewmodel = model ?: viewModel()
    val db = viewModel<DbviewmodelProduct>(utils.activity!!)
    // Hands the database to setProductDBViewmodel before any row is drawn.
    setProductDBViewmodel(db)
    val context = LocalContext.current
    val dark = utils.sharedHelper.getBoolean(context, utils.dark)
    val themeColor = Color(parseColor(utils.sharedHelper.getString(context, utils.theme)))
    val scope = rememberCoroutineScope()
    // Rebuilt whenever refreshh changes value, otherwise kept.
    val favourites = remember(refreshh.value) { db.favourites() }
    val share = stringResource(R.string.shareProductContent)
    // The share text is the product title, its address and a fixed line, separated by blank lines.
    CustomShare(sharePictureBitmap, "${viewModel.shareTitle.value} \n \n  ${viewModel.shareUrl} \n \n  $share", {
        Column {
            CustomeTopBar(if (dark) Color.Black else themeColor, stringResource(R.string.product_favourites), Color.White, utils.size15to20,
                Modifier.noRippleClickable { navController.navigateBack() }) {}
            Custom_AlertDialog(viewModel.circlealert)
            // The empty list still composes below the no-data view.
            if (favourites.isEmpty()) NoDataFound()
            LazyColumn {
                items(favourites.size) { i ->
                    ListView(favourites[i], viewModel, scope, dark, themeColor, {
                        // i is the position in favourites, the same list FavouriteDetail builds.
                        indexProduct.value = i
                        navController.navigate(Screen.bibleProductFavouriteDetail.route, NavigateSingleTop)
                    }, utils.isTabDevice(context))
                }
            }
        }
    }, utils.activity!!, false)
}

/** The details of the indexProduct-th favourite. */
@Composable
fun FavouriteDetail(navController: NavHostController, model: productViewmodel? = null) {
    val db = viewModel<DbviewmodelProduct>(utils.activity!!)
    // Built once, when the screen is first composed.
    val favourites = remember { db.favourites() }
    ProductDetailContent(navController, favourites, indexProduct, ComposableSingletonsFavouriteDetail.previousIcon,
        ComposableSingletonsFavouriteDetail.buyNowText, ComposableSingletonsFavouriteDetail.nextIcon)
}
