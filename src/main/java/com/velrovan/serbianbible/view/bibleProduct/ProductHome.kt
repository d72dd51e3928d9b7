package com.velrovan.serbianbible.view.bibleProduct

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.view.CustomShare
import com.velrovan.serbianbible.view.bitmaptest
import com.velrovan.serbianbible.view.customShare
import com.velrovan.serbianbible.view.utils

private var productCheck=false

/**
 * These state holders live at file level, so their values outlive leaving the screen and are
 * shared by every ProductHome instance.
 */
private var indexProduct: MutableState<Int> = mutableStateOf(0)
private var stateProduct: MutableState<Int> = mutableStateOf(0)
private var refreshh: MutableState<Boolean> = mutableStateOf(false)
private var productIds: String = ""
private var quotes by mutableStateOf("")
private var quotesAuthor by mutableStateOf("")
private var productImgUrl: MutableState<String> = mutableStateOf("")
private var downloadImg by mutableStateOf(false)
private var productDBViewmodel: DbviewmodelProduct?=null
private var bitmapProduct:Bitmap? = null
val bitmapLoader: MutableState<Boolean> = mutableStateOf(false)
var indexsforscreenn=0
private var lastTimestamp: Long = 0
var productApiCall=true
var OneTimeApiHit=0
var productContentList=java.util.ArrayList<ProductData>()
var productCategoryList=java.util.ArrayList<Data>()
val productBitmap:Bitmap?=null

@Composable
fun ProductHome(navController: NavHostController, viewModel: productViewmodel= viewModel()){

    // stringResource can only be read during composition, so it is resolved here and passed on as
    // plain text.
    val str2= stringResource(R.string.shareProductContent)

    val activity=utils.activity
    // ProductHomeUI is only composed inside CustomShare, so when utils.activity is null this
    // screen draws nothing at all.
    if (activity!=null){
        // The shared text is the title, a blank line, the share URL, a blank line, then the
        // localized share string, e.g. "Title \n \n  url \n \n  text".
        CustomShare(bitmaptest, content = "${viewModel.shareTitle.value} \n \n  "+viewModel.shareUrl+" \n \n  "+str2, composesToCapture = { ProductHomeUI(navController, viewModel) },
            activity = activity, blurForDrawer = false)
    }
    // Back first closes an open share sheet, otherwise leaves the screen
    BackHandler(false, onBack = {
        if (customShare.targetState){
            customShare.targetState = false
        }else{
            navController.popBackStack()
        }

    })
}
