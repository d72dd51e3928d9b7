/*
 * Shows the products of the selected category and builds the click handlers their items use.
 * MotherCare keeps from productContent only the products whose product_type is the text of
 * pagerState's category id, then draws them as a grid or a list depending on viewChange. The
 * handler classes are plain functions that set shared state and delegate to favouriteClick,
 * shareClick or MotherCareOpenDetail.
 */
package com.velrovan.serbianbible.view.bibleProduct

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.view.utils
import kotlinx.coroutines.CoroutineScope

/** The selected category's products, as a list or, with viewChange, as a grid. */
@Composable
fun MotherCare(
    viewModel: productViewmodel, gridState: LazyGridState, listState: LazyListState, scope: CoroutineScope,
    darkThemeColor: Boolean, navController: NavHostController, themeColor: Color
) {
    val context = LocalContext.current
    val isTab = utils.isTabDevice(context)
    // Filtered on every recomposition; category id 5 keeps the products whose product_type is "5".
    val products = viewModel.productContent.filter { it.product_type == viewModel.pagerState.value.toString() }
    if (viewModel.viewChange.value) {
        // Three columns on a tablet, two otherwise.
        LazyVerticalGrid(GridCells.Fixed(if (isTab) 3 else 2), state = gridState) {
            items(products.size, contentType = MotherCareItemsIndexedContentType(products)) {
                // The item content is built for each index and run in this item scope with that
                // index.
                MotherCareItemsIndexedContent(products, darkThemeColor, themeColor, isTab, 0, navController, viewModel, products, context, scope)(this, it)
            }
        }
    } else {
        LazyColumn(state = listState) {
            items(products.size, contentType = MotherCareItemsContentType(MotherCareItemsNoType, products)) {
                MotherCareItemsContent(products, viewModel, scope, darkThemeColor, themeColor, isTab, 0, navController)(this, it)
            }
        }
    }
}

/** Opens the details of the index-th product of the selected category. */
class MotherCareNavigateDetail(
    private val navController: NavHostController,
    private val index: Int,
    private val viewModel: productViewmodel
) : () -> Unit {
    override fun invoke() {
        // indexProduct is set first, so the details screen opens on this product's position in the
        // filtered list.
        indexProduct.value = index
        MotherCareOpenDetail(navController, viewModel).invoke()
    }
}

/** The heart of a grid cell: marks or unmarks the product as a favourite. */
class MotherCareSelectItem(private val data: ProductData, items: List<ProductData>, index: Int) : () -> Unit {
    /**
     * Each call builds a fresh favouriteClick handler and runs it at once.
     */
    override fun invoke() = favouriteClick(data).invoke()
}

/** The share icon of a grid cell: shares the product's picture. */
class MotherCareShare(
    private val viewModel: productViewmodel,
    private val data: ProductData,
    context: Context,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() = shareClick(viewModel, data, coroutineScope).invoke()
}
