package com.velrovan.serbianbible.view.bibleProduct

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import kotlinx.coroutines.CoroutineScope

// Grid cell content for one product of the mother care list
class MotherCareItemsIndexedContent(
    private val items: List<ProductData>,
    private val darkThemeColor: Boolean,
    private val themeColor: Color,
    private val isTab: Boolean,
    private val dirty: Int,
    private val navController: NavHostController,
    private val viewModel: productViewmodel,
    private val productbyCat: List<ProductData>,
    private val context: Context,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Draws items[index] as a grid cell; the index must be within items. The navigate, select and
     * share callbacks are built fresh on each composition from this cell's data and index.
     */
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        val data = items[index]
        GridViewContent(
            item = data,
            click = MotherCareNavigateDetail(navController, index, viewModel),
            function = MotherCareSelectItem(data, productbyCat, index),
            shareFunction = MotherCareShare(viewModel, data, context, coroutineScope),
            darkThemeColor = darkThemeColor,
            themeColor = themeColor,
            isTab = isTab
        )
    }
}
