/*
 * Restores the selected category from the cached category list. It then returns the view model to
 * the product API state with the loader hidden.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.view.utils

class ProductApiRetry(private val viewModel: productViewmodel) : () -> Unit {
    override fun invoke() {
        load()
    }

    private fun load() {
        try {
            if (utils.sharedHelper.getBoolean(
                    utils.activity!!,
                    "PRODUCT_CATEGORY_LIST_VERIFICATION"
                )
            ) {
                val list = utils.sharedHelper.getProductCategoryList(
                    utils.activity!!,
                    "PRODUCT_CATEGORY_LIST_KEY"
                )
                // Selects the first cached category, or 0 when the cached list is empty.
                viewModel.pagerState.value = if (list.isEmpty()) 0 else list.first().category_id
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These lines run even when reading the cache throws, so a retry always ends with the
        // loader off.
        viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
        viewModel.productLoader.value = false
    }
}
