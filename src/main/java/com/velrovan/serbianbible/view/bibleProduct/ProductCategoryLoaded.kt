/*
 * Handles a category response by caching the list and a verification flag for later retries. It
 * then seeds the shared category list and selects its first category.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.serbianbible.view.utils

class ProductCategoryLoaded (private val viewModel: productViewmodel) : (productCategory?) -> Unit {
    override fun invoke(response: productCategory?) {
        response?.data?.let { list ->
            viewModel.productLoader.value = true
            utils.sharedHelper.setProductCategoryList(
                list,
                utils.activity!!,
                "PRODUCT_CATEGORY_LIST_KEY"
            )
            utils.sharedHelper.putBoolean(
                utils.activity!!,
                "PRODUCT_CATEGORY_LIST_VERIFICATION",
                true
            )

            // Only an empty shared list is filled, so later responses never replace categories
            // that are already loaded.
            if (productCategoryList.isEmpty()) {
                productCategoryList.addAll(list)
            }
            if (productCategoryList.isNotEmpty()) {
                viewModel.pagerState.value = productCategoryList.first().category_id
            }
            viewModel.productLoader.value = false

        }
        // This is set even when the response or its data is null.
        viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
    }
}
