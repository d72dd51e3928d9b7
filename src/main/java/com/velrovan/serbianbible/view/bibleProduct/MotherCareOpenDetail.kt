/*
 * Navigates to the product detail route, then copies the view model's current pager value into the
 * shared stateProduct holder.
 */
package com.velrovan.serbianbible.view.bibleProduct

import androidx.navigation.NavHostController
import com.velrovan.serbianbible.navigation.Screen

class MotherCareOpenDetail(
    private val navController: NavHostController,
    private val viewModel: productViewmodel
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Screen.bibleProductDetailScreen.route)
        stateProduct.value = viewModel.pagerState.value
    }
}
