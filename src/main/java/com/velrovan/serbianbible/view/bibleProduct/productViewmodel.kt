/*
 * Holds the product store's screen state as Compose state, so screens that read these fields
 * redraw when they change; the enum names the loading steps in order.
 */
package com.velrovan.serbianbible.view.bibleProduct

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.velrovan.serbianbible.Entity.roomEntity.ProductData

/** The steps the store takes on entry: categories, then the selected category's products. */
enum class PRODUCTAPISTATE { INIT, CATEGORY_API, PRODUCT_API, EXIT }

/** The product store's screen state. */
class productViewmodel : ViewModel() {
    var productAPiState by mutableStateOf(PRODUCTAPISTATE.INIT)
    var localCaller = 0

    /** The selected category's id. */
    val pagerState = mutableStateOf(0)
    val productLoader = mutableStateOf(false)

    /** Every cached product; each assignment redraws, even of the same list. */
    var productContent: List<ProductData> by mutableStateOf(emptyList(), neverEqualPolicy())

    /** true: the grid, false: the list. */
    val viewChange = mutableStateOf(false)
    val selectedIndexState = mutableIntStateOf(0)
    val clickedState = mutableStateOf(false)

    // The product being shared
    val shareTitle = mutableStateOf("")
    /**
     * A plain field, not state: changing it redraws nothing, and it is read when the share text is
     * built.
     */
    var shareUrl = ""
    /**
     * null until a picture is set.
     */
    val productBitmapShare = mutableStateOf<Bitmap?>(null)
    /**
     * Handed to Custom_AlertDialog on the favourites screen.
     */
    val circlealert = mutableStateOf(false)
}
