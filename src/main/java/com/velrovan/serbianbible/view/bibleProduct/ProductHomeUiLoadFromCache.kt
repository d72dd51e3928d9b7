/*
 * Restores the pager from the cached category list when the verification flag is set, then always
 * moves to PRODUCT_API and clears the loader.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.view.utils

class ProductHomeUiLoadFromCache(
    private val viewModel: productViewmodel
) : Function0<Unit> {
    override fun invoke() {
        try {
            if (utils.sharedHelper.getBoolean(utils.activity!!, "PRODUCT_CATEGORY_LIST_VERIFICATION")) {
                val product_category_list = utils.sharedHelper.getProductCategoryList(utils.activity!!,
                    "PRODUCT_CATEGORY_LIST_KEY"
                )
                // An empty cached list puts the pager at 0.
                viewModel.pagerState.value=if (product_category_list.isNotEmpty()){
                    product_category_list.first().category_id
                }else{ 0 }

            }
        } catch (ex: Exception) {
            // Any failure, including a missing activity, is only logged, and the state changes
            // below still run.
            ex.printStackTrace()
        }
        viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
        viewModel.productLoader.value = false
    }
}
