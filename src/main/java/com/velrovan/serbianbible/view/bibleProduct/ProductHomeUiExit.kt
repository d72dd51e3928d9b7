/*
 * Marks the product API state as EXIT and sets localCaller to 1.
 */
package com.velrovan.serbianbible.view.bibleProduct

class ProductHomeUiExit(
    private val viewModel: productViewmodel
) : Function0<Unit>  {
    override fun invoke() {
        viewModel.productAPiState = PRODUCTAPISTATE.EXIT
        viewModel.localCaller = 1
    }
}
