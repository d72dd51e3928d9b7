/*
 * Handles a loaded category response by caching the list and a verification flag in shared
 * storage, filling the in-memory category list, and pointing the pager at the first category. A
 * null response or null data skips all of that, but the API state still advances to PRODUCT_API.
 */
package com.velrovan.serbianbible.view.bibleProduct

import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.serbianbible.view.utils

class ProductHomeUiCategoryLoaded(
    private val viewModel: productViewmodel
) : Function1<productCategory?, Unit> {
    override fun invoke(products: productCategory?) {
        if(products?.data != null){
            viewModel.productLoader.value = true
            utils.sharedHelper.setProductCategoryList(products.data, utils.activity!!, "PRODUCT_CATEGORY_LIST_KEY")
            utils.sharedHelper.putBoolean(utils.activity!!, "PRODUCT_CATEGORY_LIST_VERIFICATION", true)
            // Filled only when empty, so a second response does not append duplicate categories.
            if(productCategoryList.isEmpty()){
                productCategoryList.addAll(products.data!!)
            }
            if (productCategoryList.isNotEmpty()){
                viewModel.pagerState.value = productCategoryList.first().category_id
            }
            viewModel.productLoader.value = false
        }
        viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
    }
}
