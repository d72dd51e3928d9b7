package com.velrovan.serbianbible.view.bibleProduct

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import kotlinx.coroutines.CoroutineScope

// List row content for one product of the mother care list
class MotherCareItemsContent(
    private val items: List<ProductData>,
    private val viewModel: productViewmodel,
    private val coroutineScope: CoroutineScope,
    private val darkThemeColor: Boolean,
    private val themeColor: Color,
    private val isTab: Boolean,
    private val dirty: Int,
    private val navController: NavHostController
) {
    /**
     * Draws items[index] as a list row. Each row gets its own MotherCareNavigateDetail, so a tap
     * records the row's index and the current pager value, and navigates.
     */
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        val data = items[index]
        ListView(data, viewModel, coroutineScope, darkThemeColor, themeColor, MotherCareNavigateDetail(navController, index, viewModel), isTab)
    }
}
