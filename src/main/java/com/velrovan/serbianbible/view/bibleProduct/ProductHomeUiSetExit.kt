/*
 * Sets the product API state to EXIT, leaving localCaller untouched.
 */
package com.velrovan.serbianbible.view.bibleProduct

class ProductHomeUiSetExit(
    private val viewModel: productViewmodel
): Function0<Unit> {
    override fun invoke() {
        viewModel.productAPiState = PRODUCTAPISTATE.EXIT
    }
}
