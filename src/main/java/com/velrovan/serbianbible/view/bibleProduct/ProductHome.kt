/*
 * Builds the product store screen: ProductHome wraps ProductHomeUI in a share overlay, and
 * ProductHomeUI loads categories and products from the network, keeps copies in a database view
 * model and in shared preferences, and falls back to those copies when offline. A LaunchedEffect
 * keyed on productAPiState steps through INIT, CATEGORY_API and PRODUCT_API. Offline branches
 * advance the state themselves; online branches hand the outcome to callbacks. Lists, the database
 * view model and the share image URL live in module-level variables shared by composables and
 * network callbacks, so ProductHomeUI must assign productDBViewmodel before anything dereferences
 * it. Sharing runs shareClick, then productBitmapConvert (download, resize, mark), then the share
 * sheet.
 */
package com.velrovan.serbianbible.view.bibleProduct

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color.parseColor
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.serbianbible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.R
import com.velrovan.serbianbible.getNonScaledSp
import com.velrovan.serbianbible.navigation.Screen
import com.velrovan.serbianbible.navigation.navigateBack
import com.velrovan.serbianbible.view.CustomShare
import com.velrovan.serbianbible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.serbianbible.view.sharePictureBitmap
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.customShare
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.utils.Companion.activity
import com.velrovan.serbianbible.view.utils.Companion.dark
import com.velrovan.serbianbible.view.utils.Companion.sharedHelper
import com.velrovan.serbianbible.view.utils.Companion.theme
import com.velrovan.serbianbible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * productBitmapConvert sets this to false once a downloaded product picture has been resized and
 * marked for sharing.
 */
val bitmapLoader: MutableState<Boolean> = mutableStateOf(false)
/**
 * productBitmapConvert sets this to 2 as soon as it starts its task, before the download has
 * finished.
 */
var indexsforscreenn=0
/**
 * Starts true and is set to false right after the first product request is enqueued from the
 * PRODUCT_API branch, before any response arrives.
 */
private var productApiCall = true
private var OneTimeApiHit=0
/**
 * The one list the product content is shown from. productApiCall clears it and refills it from the
 * database after each response. The offline paths only fill it when it is empty, so rows loaded
 * earlier are reused for as long as the process lives.
 */
private var productContentList = ArrayList<ProductData>()
/**
 * Category tabs come from this list. setProductCategoryList replaces it with the copy cached in
 * shared preferences, and both tab rows read it directly.
 */
var productCategoryList=java.util.ArrayList<Data>()
    private set
val productBitmap:Bitmap?=null

/**
 * Shows the store inside CustomShare, which gets ProductHomeUI as the content to capture and a
 * share text made of the view model's title, a blank line, its URL, another blank line and a
 * localized suffix. A caller may pass its own view model; otherwise the composition's viewModel()
 * instance is used. When utils.activity is null, nothing is drawn and only the back handler is
 * registered.
 */
@Composable
fun ProductHome(navController: NavHostController, model: productViewmodel? = null){
    val viewModel: productViewmodel = model ?: viewModel()

    // Resolved here because stringResource can only be called during composition, not inside the
    // share callback.
    val shareContent= stringResource(R.string.shareProductContent)

    val activity=utils.activity
    if (activity!=null){
        CustomShare(sharePictureBitmap, content = "${viewModel.shareTitle.value} \n \n  "+viewModel.shareUrl+" \n \n  "+shareContent, composesToCapture = { ProductHomeUI(navController, viewModel) },
            activity = activity, blurForDrawer = false)
    }
    // Back first closes an open share sheet, otherwise leaves the screen
    BackHandler(true, onBack = {
        if (customShare.targetState){
            customShare.targetState = false
        }else{
            navController.popBackStack()
        }

    })
}


/**
 * 0 means the first-load state machine in ProductHomeUI may run. It becomes 1 once the effect
 * reaches a state outside INIT, CATEGORY_API and PRODUCT_API. The no-internet retry on the
 * uncached path puts it back to 0.
 */
private var productOneTimeApi = 0


/**
 * Plain accessors for the module-level flags, so other files can read and reset them without
 * touching the private fields.
 */
fun getOneTimeApiHit() = productOneTimeApi

fun setOneTimeApiHit(num: Int) {
    productOneTimeApi = num
}


fun getProductApiCallBoolean() = productApiCall

fun setProductApiCall(boolean: Boolean) {
    productApiCall = boolean
}

/**
 * May return null until ProductHomeUI or setProductDBViewmodel has run; callers here dereference
 * it with !!.
 */
fun getProductDBViewmodel() = productDBViewmodel

fun setProductDBViewmodel(dbViewmodelProduct: DbviewmodelProduct) {
    productDBViewmodel = dbViewmodelProduct
}

/**
 * Hands back the list object itself, so the addAll calls in ProductHomeUI change the shared list
 * in place.
 */
fun getProductContentList() = productContentList

/**
 * Replaces the reference instead of copying items, so later changes to the passed list also show
 * in the tabs.
 */
fun setProductCategoryList(list: ArrayList<Data>) {
    productCategoryList = list
}

/**
 * The store body: a top bar, a spinner while categories load, then category tabs with the product
 * content, or a no-internet or no-data screen. On first entry its LaunchedEffect fetches
 * categories and products, or falls back to cached copies; later entries in the same process load
 * only from the caches. Tab taps fetch the chosen category online, or reuse the in-memory list
 * offline.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductHomeUI(
    navController: NavHostController, viewModel: productViewmodel = viewModel()
) {
    // Runs on every recomposition. ViewModelProvider hands back the same instance for the same
    // activity, so repeating it is harmless, but it needs utils.activity to be set and must run
    // before the effect or any child reads productDBViewmodel.
    productDBViewmodel = ViewModelProvider(utils.activity!!).get(DbviewmodelProduct::class.java)
    // Scoped to the nearest ViewModelStoreOwner in the composition, so the instance survives
    // recomposition.
    val productApiVM = viewModel<productApiviewmodel>()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // The saved theme string must be a colour that parseColor accepts, such as "#RRGGBB"; any
    // other text makes parseColor throw.
    val bgColor = Color(
        parseColor(
            sharedHelper.getString(
                context

                , theme
            )
        )
    )

    var topBarColor: Color = bgColor
    // In dark mode the top bar is black instead of the theme colour.
    if (sharedHelper.getBoolean(context, dark)) topBarColor = Color.Black


    // Checked once when this composable enters composition. It is refreshed only by the retry
    // buttons and by offline tab taps, so connectivity changes in between go unnoticed.
    val networkState = remember {
        mutableStateOf(checkForInternet(context))

    }

    // The same state that productBitmapConvert raises while it downloads a share picture, so the
    // wait dialog below follows that download.
    val showAlert = viewModel.circlealert


    // Keyed on the current state value, so the effect restarts whenever a branch moves
    // productAPiState on. Each branch does one step, and the restarts chain them: INIT goes to
    // CATEGORY_API, then offline CATEGORY_API goes to PRODUCT_API, then offline PRODUCT_API goes
    // to EXIT.
    LaunchedEffect(key1 = viewModel.productAPiState) {
        // localCaller turns 1 once content has come from the caches, after which restarts of this
        // effect do nothing.
        if (viewModel.localCaller == 0) {
            // 0 on the first visit in the process, which runs the network steps; any other value
            // takes the cache-only branch below.
            if (getOneTimeApiHit() == 0) {

                when (viewModel.productAPiState) {
                    // INIT only advances the state, which restarts the effect in CATEGORY_API.
                    PRODUCTAPISTATE.INIT -> {
                        viewModel.productAPiState = PRODUCTAPISTATE.CATEGORY_API
                    }

                    PRODUCTAPISTATE.CATEGORY_API -> {
                        if (networkState.value) {
                            // The app id is stored as an Int and sent as text, so a stored 7 goes
                            // out as "7".
                            val appId = sharedHelper.getInt(context, "PRODUCT_APP_ID").toString()
                            // This branch does not change productAPiState itself; the success and
                            // failure callbacks passed here receive the result.
                            productListByCatgoryId(productApiVM, ProductHomeUiCategoryLoaded(viewModel), ProductHomeUiLoadFromCache(viewModel), appId)
                        } else {
                            // show local List
                            try {
                                // The cached list is used only after the verification flag has
                                // been set. Without it the old productCategoryList and pagerState
                                // stay as they are, but the state still moves to PRODUCT_API
                                // below.
                                if (sharedHelper.getBoolean(
                                        activity!!,
                                        "PRODUCT_CATEGORY_LIST_VERIFICATION"
                                    )
                                )
                                    setProductCategoryList(
                                        sharedHelper.getProductCategoryList(
                                            activity!!,
                                            "PRODUCT_CATEGORY_LIST_KEY"
                                        ).also {

                                            // pagerState holds a category id, not a page index. A
                                            // cached list [{category_id 12}, {category_id 15}]
                                            // sets it to 12, and an empty list sets it to 0.
                                            viewModel.pagerState.value =
                                                if (it.isEmpty()) 0 else it.first().category_id

                                        })

                                // If reading the cache throws, these two lines are skipped, so the
                                // state stays at CATEGORY_API and the spinner stays up.
                                viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
                                viewModel.productLoader.value = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }


                    PRODUCTAPISTATE.PRODUCT_API -> {

                        if (networkState.value) {
                            // Fetches the products of the selected category; ProductHomeUiExit
                            // receives control when the request ends.
                            productApiCall(
                                viewModel,
                                productApiVM,
                                viewModel.pagerState.value,
                                ProductHomeUiExit(viewModel)
                            )
                            // Cleared as soon as the call is queued, not when it finishes.
                            setProductApiCall(false)

                        } else {
                            // selectAll returns stored rows of every category, not only
                            // pagerState's. A list already in memory is kept as it is.
                            if (getProductContentList().isEmpty()) {
                                getProductContentList().addAll(getProductDBViewmodel()!!.selectAll())
                            }

                            viewModel.productContent = getProductContentList()
                            // EXIT plus localCaller 1 means the restart caused by this assignment
                            // passes through the effect without doing anything.
                            viewModel.productAPiState = PRODUCTAPISTATE.EXIT
                            viewModel.localCaller = 1

                        }
                    }

                    else -> {
                        // Reached for any other state, such as EXIT while localCaller is still 0.
                        // It marks the network load as done for the process, so later visits take
                        // the cached branch.
                        setOneTimeApiHit(1)
                    }

                }


            } else {

                // Later visits: the category list and products come only from preferences and the
                // database, and no request is sent.
                try {
                    if (sharedHelper.getBoolean(
                            activity!!,
                            "PRODUCT_CATEGORY_LIST_VERIFICATION"
                        )
                    )
                        setProductCategoryList(
                            sharedHelper.getProductCategoryList(
                                activity!!,
                                "PRODUCT_CATEGORY_LIST_KEY"
                            ).also {

                                // Same rule as the first-visit branch: the first category's id, or
                                // 0 when the cached list is empty.
                                viewModel.pagerState.value = if (!it.isNullOrEmpty()) it.first().category_id else 0

                            })
                    // Cleared before products are loaded so the loader is off even if the cached
                    // category read throws.
                    viewModel.productLoader.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Filled from the database only when memory holds nothing; otherwise the rows from
                // an earlier fetch are shown again.
                if (getProductContentList().isEmpty()) {
                    getProductContentList().addAll(getProductDBViewmodel()!!.selectAll())
                }

                viewModel.productContent = getProductContentList()
                viewModel.localCaller = 1
            }


        }


    }
    //costume dilog for error or  permission
    Custom_AlertDialog(openDialog = showAlert)
    // Children are stacked from the top: the top bar first, then exactly one of the spinner, the
    // tabs with content, the no-internet message or the no-data screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // topbar of product
        ProductTop(viewModel, navController, topBarColor)


        // content list variable
//------------------------------------------------------------------------------------->
        val productLazyListState = rememberLazyGridState()
        // ProductContent gets this state, while the tab row below remembers its own separate list
        // state.
        val tabRowState = rememberLazyListState()
//------------------------------------------------------------------------------------->



        if(viewModel.productAPiState == PRODUCTAPISTATE.CATEGORY_API){
            // Loading Progress screen
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(if (sharedHelper.getBoolean(context, dark)) Color(0xff454545) else Color.White),
                contentAlignment = Alignment.Center
            ) {
                // Shown for as long as productAPiState is CATEGORY_API, including while the
                // category request is in flight.
                CircularProgressIndicator(color =  if (sharedHelper.getBoolean(context, dark)) Color.White else Color.Black)
            }
        }else if (sharedHelper.getBoolean(activity!!, "PRODUCT_CATEGORY_LIST_VERIFICATION")) {
            // Reads the cached list from preferences again on each recomposition. Tabs and content
            // appear only when that list has entries.
            if (sharedHelper.getProductCategoryList(
                    activity!!,
                    "PRODUCT_CATEGORY_LIST_KEY"
                ).isNotEmpty()
            ) {
            //------------------------------------------------------------------------------------>

            val tabRowLazyListState = rememberLazyListState()
            //------------------------------------------------------------------------------------>

            // ------------------------ TAB ROW OF Product CATEGORY ---------------------------->
            ProductTabRow(
                viewModel,
                productLazyListState,
                tabRowLazyListState,
                sharedHelper.getBoolean(context, dark),
                bgColor
            ) { categoryId: Int, index: Int ->

                if (viewModel.pagerState.value != categoryId) {

                    // Only a tap on a different category does anything. pagerState takes the
                    // tapped category's id, and the tab row scrolls to the tapped position.
                    viewModel.pagerState.value = categoryId
                    coroutineScope.launch {
                        scrollToTapItem(tabRowLazyListState, index, coroutineScope)
                    }
                    // Online, the state goes to PRODUCT_API first so the progress bar replaces the
                    // content until ProductHomeUiSetExit receives control.
                    if (networkState.value) {

                        viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
                        productApiCall(
                            viewModel, productApiVM, viewModel.pagerState.value,
                            ProductHomeUiSetExit(viewModel)
                        )
                    } else {
                        // Offline, the same all-category list is shown, and connectivity is
                        // checked again so the next tap can fetch.
                        if (getProductContentList().isEmpty()) {
                            getProductContentList().addAll(productDBViewmodel!!.selectAll())
                        }
                        viewModel.productContent = getProductContentList()
                        // Offline, the same all-category list is shown, and connectivity is
                        // checked again so the next tap can fetch.
                        networkState.value = checkForInternet(activity!!)
                    }

                }

            }

            // ------------ HERE IS THE COMPOSABLE FUNCTION OF PRODUCT CONTENT ------------ //
            // ----------------------------------------------------------------------------->

                if (viewModel.productAPiState == PRODUCTAPISTATE.PRODUCT_API) {
                    // Any state of PRODUCT_API, whether from the first load or from a tab tap,
                    // hides the content behind this bar.
                    CustomProgressBar()
                } else if (networkState.value.not() && productContentList.isEmpty()) {
                    //show No internet layout
                    No_internet_message{

                        // Retry re-checks the connection and, when online, fetches the current
                        // category without a finish callback, so productAPiState is not changed by
                        // it.
                        networkState.value = checkForInternet(activity!!)
                        if (networkState.value) {


                            productApiCall(
                                viewModel, productApiVM,
                                viewModel.pagerState.value
                            )

                        }
                    }
                }else{

                    // Shown once products are loaded, or when cached rows exist even though the
                    // device is offline.
                    ProductContent(
                        viewModel,
                        productLazyListState,
                        tabRowState,
                        coroutineScope
                        , sharedHelper.getBoolean(
                            context
                            , dark
                        ),
                        navController,
                        bgColor
                    )
                }


            } else {
                // The verification flag is set but the cached category list is empty.
                NoDataFound()
            }

        } else {
                // No verified category cache exists. Offline, a retry is offered; online, nothing
                // can be shown.
                if(networkState.value.not()){

                    //show No internet layout
                    No_internet_message {

                        networkState.value = checkForInternet(activity!!)
                        if (networkState.value) {
                            // Both guards are reset before the state changes, so the effect,
                            // restarted by the new state, passes them and requests categories
                            // again.
                            setOneTimeApiHit(0)
                            viewModel.localCaller = 0
                            viewModel.productAPiState = PRODUCTAPISTATE.CATEGORY_API

                        }

                    }
                }else{


            NoDataFound()
                }

        }

    }




    // Registered with enabled set to false, so it never takes the back press.
    BackHandler(false) {

        navController.popBackStack()
    }

}

/**
 * Another form of top bar: a back control followed by menu, video, library and settings entries.
 * Each entry shows an interstitial ad when adsOnOff is 1 or 3, then hands a route to the
 * activity's callScreen. Its colour comes from the saved theme string, not from the bgColor
 * argument.
 */
@Composable
fun ProductTopMenu(productViewmodel: productViewmodel, NavHostController: NavHostController, bgColor: Color) {
    val context = LocalContext.current
    val bgColor = Color(parseColor(sharedHelper.getString(context, theme)))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .background(
                if (sharedHelper.getBoolean(context, dark)) Color.Black else bgColor
            )
    ) {
        Row(
            modifier = Modifier
                .padding(
                    15.dp, 22.dp, 0.dp, 0.dp

                )
                .clickable {
                    // The back tap calls cancelDownloads first, then navigates back; any exception
                    // from navigating is caught and dropped.
                    cancelDownloads(NavHostController)
                    try {
                        callAddForBack(NavHostController)
                    } catch (ex: java.lang.Exception) {

                    }
                }

        ) {
            if (sharedHelper.getBoolean(context, dark)) Icon(
                painter = painterResource(
                    id = ic_back
                ), "", tint = Color.White
            )
            else Icon(painter = painterResource(id = ic_white_back), "", tint = Color.Black)
        }
        Row(
            modifier = Modifier
                .padding(20.dp, 20.dp, 0.dp, 0.dp)
                .fillMaxWidth()


        ) {


            Row(
                modifier = Modifier
                    .padding(end = 30.dp, start = 10.dp)
                    .clickable {
                        // Saves "menu" under the dashBoardPageName key before leaving, because
                        // "Menu".lowercase() is "menu".
                        sharedHelper.putString(
                            context,
                            dashBoardPageName,
                            ServUs
                                .lowercase()
                        )
                        // adsOnOff is turned into an Int for the check, so it must hold digits;
                        // any value other than 1 or 3 skips the ad.
                        if (activity!!.adsOnOff.toInt() == 1 || activity!!.adsOnOff.toInt() == 3)
                            activity!!.interstitialAd!!.show(activity!!)
                        // Hands the menu route to the activity, together with this file's
                        // controller value.
                        activity!!.callScreen(controller, Dashboard)
                    }
            ) {

                if (sharedHelper.getBoolean(context, dark)) Icon(
                    painter = painterResource(id = im_servus), "",
                    tint = Color.White,
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .padding(end = 8.dp)
                )
                else Icon(
                    painter = painterResource(id = im_servus), "",
                    tint = Color.Black,
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .padding(end = 8.dp)
                )
                Text(
                    text = ServUs, style


                            = TextStyle(
                        fontSize = sp14,
                        fontFamily = fontsName(customFontName = customFontName),
                        fontWeight = FontWeight(600),
                        color = if (sharedHelper.getBoolean(
                                context, dark
                            )
                        ) Color.White else Color.Black
                    )

                )


            }

            // AppData.isReviewMode is the constant false here, so the video entry is always shown.
            if (AppData.isReviewMode.not()) {
                Row(
                    modifier = Modifier
                        .padding(end = 0.dp, start = 7.dp)
                        .clickable {

                            if (activity!!.adsOnOff.toInt() == 1 || activity!!.adsOnOff.toInt() == 3)
                                activity!!.interstitialAd!!.show(activity!!)
                            // Hands the video category route to the activity.
                            activity!!.callScreen(controller, VideoHome)


                        }
                ) {

                    if (sharedHelper.getBoolean(context, dark)) Icon(
                        painter = painterResource(
                            id = im_video
                        ), "", tint = Color.White,
                        modifier = Modifier
                            .width(30.dp)
                            .height(30.dp)
                            .padding(end = 8.dp)
                    )
                    else Icon(
                        painter = painterResource(id = im_video),
                        "",
                        tint = Color.Black,
                        modifier = Modifier
                            .width(30.dp)
                            .height(30.dp)
                            .padding(end = 8.dp)
                    )
                    Text(
                        text = videos, style


                                = TextStyle(
                            fontSize = sp14,
                            fontFamily = fontsName(customFontName = customFontName),
                            fontWeight = FontWeight(600),
                            color = if (sharedHelper.getBoolean(
                                    context, dark
                                )
                            ) Color.White else Color.Black
                        )

                    )


                }
            }

            Row(modifier = Modifier
                .padding(start = 20.dp)
                .clickable {
                    if (activity!!.adsOnOff.toInt() == 1 || activity!!.adsOnOff.toInt() == 3)
                        activity!!.interstitialAd!!.show(activity!!)
                    // Hands the library route to the activity.
                    activity!!.callScreen(controller, MyDownloads)


                }) {

                if (sharedHelper.getBoolean(context, dark)) Icon(
                    painter = painterResource(
                        id = im_download
                    ), "", tint = Color.White
                )
                else Icon(painter = painterResource(id = im_download), "", tint = Color.Black)
                // A fixed width of 60 dp keeps the label from pushing the settings entry off the
                // row; longer text wraps inside it.
                Text(
                    text = downloads, style
                            =
                    TextStyle(
                        fontSize = sp14,
                        fontFamily = fontsName(customFontName = customFontName),
                        fontWeight = FontWeight(600),
                        color = if (sharedHelper.getBoolean(
                                context, dark
                            )
                        ) Color.White else Color.Black
                    ),
                    modifier = Modifier
                        .width(60.dp)


                )


            }


            Row(
                modifier = Modifier
                    .padding(start = 25.dp)
                    .clickable {
                        if (activity!!.adsOnOff.toInt() == 1 || activity!!.adsOnOff.toInt() == 3)
                            activity!!.interstitialAd!!.show(activity!!)

                        // Hands the settings route to the activity.
                        activity!!.callScreen(controller, Settings)

                    }) {

                if (sharedHelper.getBoolean(context, dark)) Icon(
                    painter = painterResource(
                        id = im_setting
                    ), "", tint = Color.White
                )
                else Icon(painter = painterResource(id = im_setting), "", tint = Color.Black)
                Text(
                    text = settings, style


                            = TextStyle(
                        fontSize = sp14,
                        fontFamily = fontsName(customFontName = customFontName),
                        fontWeight = FontWeight(600),
                        color = if (sharedHelper.getBoolean(
                                context
                                , dark
                            )
                        ) Color.White else Color.Black
                    ), modifier = Modifier
                        .width(60.dp)


                )

            }

        }

    }
}

/**
 * Draws the category tabs with LazyListTabRow and passes each tap on as (categoryId, index). The
 * colour comes from the saved theme string, not from the bgColor argument, and the database view
 * model comes from the module-level field.
 */
@Composable
fun ProductTabRow(
    productViewmodel: productViewmodel,
    productLazyListState: LazyGridState,
    tabRowLazyListState: LazyListState,
    darkMode: Boolean, bgColor: Color,
    onTabSelection:

        (Int, Int) -> Unit,


) {
    val context = LocalContext.current
    val bgColor = Color(parseColor(sharedHelper.getString(context, theme)))
    LazyListTabRow(
        productViewmodel = productViewmodel,
        bgColor, state = tabRowLazyListState, darkMode, productDbViewmodel = productDBViewmodel
    ) { categoryId: Int, index: Int ->
        onTabSelection(categoryId, index)

    }
}

/**
 * Passes its arguments to LazyGridListTabRowContent together with the module-level database view
 * model and this file's controller value.
 */
@Composable
fun ProductGridContent(
    productViewmodel: productViewmodel,
    productLazyListState: LazyGridState,
    tabRowLazyListState: LazyListState,
    coroutineScope: CoroutineScope,
    darkMode: Boolean,
    NavHostController: NavHostController,
    bgColor: Color

) {

    LazyGridListTabRowContent(
        productViewmodel = productViewmodel,
        bgColor,
        productLazyListState = productLazyListState,
        tabRowLazyListState = tabRowLazyListState,
        scope = coroutineScope,
        darkMode = darkMode,
        NavHostController, productDBViewmodel, controller
    )


}


/**
 * Puts MotherCare in a full-size column, inside BoxWithConstraints, with the grid and row states,
 * coroutine scope, dark flag, navigation controller and theme colour from ProductHomeUI.
 */
@Composable
fun ProductContent(
    viewModel: productViewmodel,
    gridState1: LazyGridState,
    lazyState1: LazyListState,
    scope: CoroutineScope,
    darkThemeColor: Boolean,
    navController: NavHostController,
    themeColor: Color
) {

    BoxWithConstraints {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            MotherCare(viewModel, gridState1, lazyState1, scope, darkThemeColor, navController, themeColor)
        }
    }
}

/**
 * The store's top bar, titled "Product" in white. The whole bar carries a back-navigation click,
 * and TopBarIcon fills the icon slot with the modifier CustomeTopBar supplies.
 */
@Composable
fun ProductTop(viewModel: productViewmodel, navController: NavHostController, ModeColor: Color) {
    CustomeTopBar(
        color = ModeColor,
        text ="Product",
        textColor = Color.White,
        textsize = utils.size15to20,
        modifier = Modifier.noRippleClickable { navController.navigateBack() }) {
        TopBarIcon(viewModel, it, navController)
    }
}

/**
 * Draws the categories as a row of text tabs. A tab's text takes the theme colour only when it is
 * the selected index and clickedState is true; its underline follows the selection alone. Taps
 * pass (index, category_id), in that order.
 */
@Composable
fun ProductTextTabRow(
    viewModel: productViewmodel,
    gridState1: LazyGridState,
    lazyrowstate: LazyListState,
    darkThemeColor: Boolean,
    themeColor: Color,
    onClickCategory: (Int, Int) -> Unit,
) {
    if (!productCategoryList.isNullOrEmpty()){
        val pages = productCategoryList
        println("page Count ${pages.size}")
        // Without an activity the row falls back to the phone layout.
        val isTab = utils.activity?.let { utils.isTabDevice(it) } ?: false
        // Tablets get a 100 dp row, other devices a 70 dp row.
        val tabRowHeight = if (isTab)
            100.dp
        else
            70.dp

        if (pages.isNotEmpty()) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(tabRowHeight)
                    .background(if (darkThemeColor) Color(0xFF454545) else Color.White ),
                state = lazyrowstate,
                verticalAlignment = Alignment.CenterVertically
            ) {

                itemsIndexed(pages) { index, item ->
                    val isSelected = index == viewModel.selectedIndexState.intValue
                    // The colour change is animated rather than switched on the frame after
                    // selectedIndexState or clickedState changes.
                    val textColor by animateColorAsState(
                        targetValue = if (isSelected && viewModel.clickedState.value) themeColor else Color.Black,
                        label = "tabTextColor"
                    )
                    val indicatorColor by animateColorAsState(
                        targetValue = if (isSelected) themeColor else Color.Transparent,
                        label = "tabIndicatorColor"
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable { onClickCategory(index, item.category_id) },
                        contentAlignment = Alignment.Center
                    ) {

                        Text(
                            modifier = Modifier
                                .padding(start = 2.dp, end = 5.dp),
                            text = item.category_name,
                            color = textColor,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Normal,
                                fontSize = if (isTab)
                                    20.sp
                                else
                                    16.sp
                            )
                        )
                        // A 2 dp underline at the bottom of the tab, transparent unless the tab is
                        // selected.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(start = 2.dp, end = 5.dp)
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(indicatorColor)
                        )
                    }
                }
            }
        }
    }
}


var indexProduct: MutableState<Int> = mutableStateOf(0)
var stateProduct: MutableState<Int> = mutableStateOf(0)

/**
 * One product card: the picture, the name, and a row with favourite, share and buy-now controls.
 * click fires on a tap anywhere on the card, function on the heart, shareFunction on the share
 * icon. Cards are 330 dp tall on tablets and 280 dp elsewhere.
 */
@Composable
fun GridViewContent(
    item: ProductData,
    click: () -> Unit,
    function: () -> Unit,
    shareFunction: () -> Unit,
    darkThemeColor: Boolean,
    themeColor: Color,
    isTab: Boolean
) {
    Card(
        modifier = Modifier
            .padding(10.dp)
            .height(if (isTab) 330.dp else 280.dp).noRippleClickable { click() },
        backgroundColor = if (darkThemeColor) Color.Black else Color.White,
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // Display the product image
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(item.product_image)
                        .apply(block = fun ImageRequest.Builder.() {
                            // The same drawable is used while loading and after a failed load, so
                            // a missing picture looks like one still on its way.
                            placeholder(R.drawable.popup_backupimage)
                            error(R.drawable.popup_backupimage)
                        })
                        .build()
                ),

                contentDescription = null,
                modifier = Modifier.size(utils.size150to200.dp),
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.padding(5.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // With softWrap off the name does not break across lines, so it stays on one line
                // and ends in an ellipsis when too long, whatever maxLines says.
                Text(
                    text = item.product_name,
                    color = if (darkThemeColor) Color.White else Color.Black, overflow = TextOverflow.Ellipsis,softWrap=false,
                    maxLines = 2
                )
            }

            // Favourite, share and buy-now icons row

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The heart reads its state from the database by product_id, not from the item
                // passed in.
                FavouriteIcon(function, item.product_id, darkThemeColor)

                BottomShareIcon(shareFunction, darkThemeColor)
                // The link is opened as it is stored on the row.
                BottomBuyNowIcon(item.product_link, darkThemeColor, themeColor)
            }
        }
    }

}


/**
 * Null until ProductHomeUI or setProductDBViewmodel assigns it. Every !! use in this file throws
 * before then.
 */
private var productDBViewmodel: DbviewmodelProduct? = null

// Flipped on each favourite click so the LaunchedEffect in FavouriteIcon runs again.
var refreshh: MutableState<Boolean> = mutableStateOf(false)

/**
 * favornot is called during composition, so the heart and its tint follow the database each time
 * this recomposes. Flipping refreshh, which is observable state, before running click restarts the
 * effect so the value is read again.
 */
@Composable
fun FavouriteIcon(click: () -> Unit, productId: String, darkThemeColor: Boolean) {
    LaunchedEffect(key1 = refreshh.value, block = {
        productDBViewmodel!!.favornot(productId)
        println("OnClicked Function REFRESH ${refreshh.value} ${productDBViewmodel!!.favornot(productId)} $productId")
    })

    Icon(
        if (productDBViewmodel!!.favornot(productId)) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
        null,
        modifier = Modifier.noRippleClickable {
            // The flip comes before click, so the recomposition it triggers is already scheduled
            // when the favourite update runs.
            refreshh.value = !refreshh.value
            click()

        },
        if (productDBViewmodel!!.favornot(productId)) Color.Red else if (darkThemeColor) Color.White else Color.Gray

    )
}

@Composable
fun BottomShareIcon(click: () -> Unit, darkThemeColor: Boolean) {
    // Clicking first resets productCheck and clears the image URL. The click handler, such as
    // shareClick, then sets the new URL before productBitmapConvert reads it.
    Icon(
        Icons.Default.Share, "",

        modifier = Modifier.noRippleClickable {
            setProductCheck(false)
            getProductImgUrl().value = ""
            click()

        },
        if (darkThemeColor) Color.White else Color.Gray
    )
}

/**
 * Opens the product link in whatever app handles ACTION_VIEW for it. The activity is only started
 * when the network check passes and utils.activity is set; offline, a short toast appears instead.
 */
@Composable
fun BottomBuyNowIcon(productLink: String, darkThemeColor: Boolean, themeColor: Color) {
    val context = LocalContext.current
    TextButton(

        onClick = {
            if (checkForInternet(context)) {
                var intent = Intent(Intent.ACTION_VIEW).apply {

                    data = Uri.parse(productLink)

                }
                if (utils.activity != null) {
                    utils.activity!!.startActivity(intent)
                }

            } else {
                Toast.makeText(context, "Please check your network connection...", Toast.LENGTH_SHORT).show()
            }

        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (darkThemeColor) Color.White else themeColor
        ),

        ) {
        Text(
            text =

            "Buy Now", color = if (darkThemeColor) Color.Black else Color.White,
            fontSize = utils.size9to14.getNonScaledSp(), fontWeight = FontWeight.Bold
        )
    }
}


/**
 * Filled by productApiCall before each request and sent as the last-fetched timestamp; 0 asks for
 * the full list.
 */
var lastTimestamp: Long = 0

/**
 * The comma-separated ids of all stored products, sent with each request; an empty string goes
 * with timestamp 0.
 */
var productIds: String = ""

/**
 * Right-aligned icons in the top bar: a layout toggle, then a heart that opens the favourites
 * screen.
 */
@Composable
fun TopBarIcon(viewModel: productViewmodel, modifier: Modifier, navController: NavHostController) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon shows the layout the tap switches to
        val painter = painterResource(id = if (viewModel.viewChange.value) R.drawable.listicon else R.drawable.gridicon)
        // Each tap flips viewChange, which also swaps the drawable above.
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier.noRippleClickable {
                viewModel.viewChange.value = !viewModel.viewChange.value
            },
            tint = Color.White
        )
        Spacer(modifier = Modifier.padding(utils.size5to10.dp))
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = "",
            modifier = Modifier.noRippleClickable {
                // The shared filter is cleared before favourites open.
                filter = ""
                navController.navigate(Screen.bibleProductFavourite.route) {
                    // launchSingleTop keeps repeated taps from stacking several favourites
                    // screens.
                    launchSingleTop = true
                }

            },
            tint = Color.White
        )
    }
}


/**
 * Requests the products of one category and merges them into the database. If no stored row has
 * product_type equal to the category id, a full fetch is sent with timestamp 0 and no ids.
 * Otherwise the request carries the timestamp of the last row in selectAll's order, whatever its
 * category, and every stored product id. The loader is turned on here and turned off by the
 * callback.
 */
fun productApiCall(viewModel: productViewmodel, productApiView: productApiviewmodel, categoryId: Int,onApiFinished: (() -> Unit)? = null) {
    System.out.println("Api called")
    // The first locale's country, or an empty string when no activity is available.
    val country = utils.getActivity()?.resources?.configuration?.locales?.get(0)?.country
    viewModel.productLoader.value = true
    // Stored rows keep the category id as text in product_type, so the id is compared as a string:
    // category 12 matches "12".
    if (productDBViewmodel!!.selectAll().filter { it.product_type == categoryId.toString() }.isEmpty()) {
        lastTimestamp = 0
        productIds = ""
    } else {
        lastTimestamp = productDBViewmodel!!.selectAll()[productDBViewmodel!!.selectAll().size - 1].timeStramp
        // A list such as [3, 7, 12] prints as "[3, 7, 12]", and the three replaces turn it into
        // "3,7,12".
        productIds = productDBViewmodel!!.allProductId.toString().replace("[", "").replace("]", "").replace(" ", "")
    }
    try {
        // Platform, package name and version go out as fixed strings; only the country, category,
        // timestamp and ids change between calls.
        productApiView.BibleProductList(country ?: "", categoryId.toString(), "android", "com.velrovan.serbianbible", "1.1.1", lastTimestamp.toString(), productIds).enqueue(object :
            Callback<bibleProduct> {
            override fun onResponse(call: Call<bibleProduct>, response: Response<bibleProduct>) {
                try {
                    // On a status outside 2xx the callback only logs and returns, so productLoader
                    // stays true and onApiFinished is not called.
                    if (!response.isSuccessful) {
                        println("responseProduct " + response.code() + " " + response.message())
                        return
                    }
                    // An empty body throws here; the catch below prints it and the loader stays
                    // on.
                    val responseProduct = response.body()!!
                    println("qwertyuio " + lastTimestamp +"  ------ " + productIds + "   -----  " + categoryId+ " " + responseProduct + " " + responseProduct.result + " ")
                    // A result of "1" means new data. Any other result shows the stored rows
                    // without changing them.
                    if (responseProduct.result == "1") {
                        // The emptiness check covers the whole table, not only this category, so a
                        // bulk insert happens only on the first sync of any category.
                        if (productDBViewmodel!!.selectAll().isEmpty()) {
                            println("qwertyu Else " + responseProduct.data.products.size)
                            var listPro = ArrayList<ProductData>()
                            responseProduct.data.products.forEach {
                                // New rows start as not favourite, with favourite time 0, and are
                                // tagged with the requested category id.
                                listPro.add(ProductData(
                                    0, it.product_desc, it.product_id, it.product_thumb_image, it.product_link, it.product_name, it.product_shortdesc, categoryId.toString(), it.product_week_no, it.last_fetched_timestamp, false, 0
                                ))
                            }
                            productDBViewmodel!!.insert(listPro)
                        }
                        else {
                            println("qwertyu Else " + responseProduct.data.products.size)
                            for (i in 0 until responseProduct.data.products.size) {
                                // checkId is looked up by product id and category, so the same
                                // product id stored under another category counts as new here.
                                if (productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString()).isNotEmpty()) {
                                    // Fields from the response replace the stored ones, but the
                                    // stored timestamp, favourite flag and favourite time are
                                    // kept, so favourites survive a sync. The arguments follow the
                                    // order favouriteClick uses: id, timestamp, image, link, name,
                                    // short description, week, favourite, favourite time,
                                    // description.
                                    productDBViewmodel!!.updateProduct(responseProduct.data.products[i].product_id, productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString())[0].timeStramp, responseProduct.data.products[i].product_thumb_image, responseProduct.data.products[i].product_link, responseProduct.data.products[i].product_name, responseProduct.data.products[i].product_shortdesc, responseProduct.data.products[i].product_week_no, productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString())[0].product_fav, productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString())[0].product_favTime, responseProduct.data.products[i].product_desc)
                                } else {
                                    productDBViewmodel!!.insertProduct(
                                        ProductData(
                                            0, responseProduct.data.products[i].product_desc, responseProduct.data.products[i].product_id, responseProduct.data.products[i].product_thumb_image, responseProduct.data.products[i].product_link, responseProduct.data.products[i].product_name, responseProduct.data.products[i].product_shortdesc, categoryId.toString(), responseProduct.data.products[i].product_week_no, responseProduct.data.products[i].last_fetched_timestamp, false, 0
                                        )
                                    )
                                }
                            }
                            // deleted_ids is comma separated: "4,9" removes ids "4" and "9", and
                            // an empty string splits into [""].
                            productDBViewmodel!!.delete(responseProduct.data.deleted_ids.split(","))
                        }
                        // The shown list is rebuilt from every stored row, of all categories, not
                        // only from this response.
                        productContentList.clear()
                        productContentList.addAll(productDBViewmodel!!.selectAll())
                        viewModel.productContent = productContentList
                        println("viewModel.productContent " + viewModel.productContent )
                        // The loader is turned off before onApiFinished runs on this path; on the
                        // path below it is turned off after.
                        viewModel.productLoader.value = false
                        onApiFinished?.invoke()
                    } else {
                        val filteredProducts = productDBViewmodel!!.selectAll()
                        productContentList.clear()
                        productContentList.addAll(filteredProducts)
                        viewModel.productContent = productContentList
                        onApiFinished?.invoke()
                        viewModel.productLoader.value = false
                    }
                } catch (e: SocketTimeoutException) {  e.printStackTrace() } catch (e: SocketException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
            }

            // A transport failure still runs the finish callback and clears the loader, so the
            // screen leaves the PRODUCT_API progress view.
            override fun onFailure(call: Call<bibleProduct>, t: Throwable) {
                onApiFinished?.invoke()
                viewModel.productLoader.value = false
                try {  println("product failure" + t.message) } catch (e: SocketTimeoutException) { e.printStackTrace() } catch (e: SocketException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
            }
        })
    } catch (e: SocketException) {  e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
}
/**
 * Fetches the category list for an app id. onResponse receives the body, which may be null.
 * onFailure runs only on a transport failure; a non-2xx status calls neither callback.
 */
fun productListByCatgoryId(productApiView: productApiviewmodel, onResponse: (productCategory?) -> Unit, onFailure: () -> Unit,appid:String) {
    productApiView.getProductCategoryListbyAppid(appid, "").enqueue(object : Callback<productCategory> {
        override fun onResponse(call: Call<productCategory>, response: Response<productCategory>) {
            if (!response.isSuccessful) { return }
            onResponse.invoke(response.body())
        }
        override fun onFailure(call: Call<productCategory>, t: Throwable) { onFailure.invoke() }
    })
}
/**
 * The quote text and author are backed by Compose state, so composables that read them recompose
 * when quotesShareImage's inputs change.
 */
private val quotesDelegate = mutableStateOf("")
private val quotesAuthorDelegate = mutableStateOf("")
var quotes: String
    get() = quotesDelegate.value
    set(value) {
        quotesDelegate.value = value
    }
var quotesAuthor: String
    get() = quotesAuthorDelegate.value
    set(value) {
        quotesAuthorDelegate.value = value
    }
var bitmapProduct: Bitmap? = null
/**
 * Set by shareClick, cleared by BottomShareIcon, and read on the background thread by
 * productBitmapConvert.
 */
private var productImgUrl: MutableState<String> = mutableStateOf("")
/**
 * Becomes true when a share picture conversion has finished, whether or not it produced a picture.
 */
private var productCheck=false
private var downloadImgDelegate = mutableStateOf(false)
/**
 * Backed by Compose state and set to true once a share picture is ready.
 */
var downloadImg: Boolean
    get() = downloadImgDelegate.value
    set(value) {
        downloadImgDelegate.value = value
    }
/**
 * Downloads the product picture at productImgUrl and prepares it for sharing. onPreExecute raises
 * circlealert, which ProductHomeUI shows as the wait dialog. The background step stores the
 * decoded picture in productBitmapShare. onPostExecute clears the dialog and, when a picture is
 * present, resizes it, marks it and stores it in sharePictureBitmap before onFinished runs.
 */
fun productBitmapConvert(viewModel: productViewmodel, onFinished: (() -> Unit)? = null) {
    val task = object : utils.Companion.AsyncTaskCoroutine<Int, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            viewModel.circlealert.value = true
        }
        override fun doInBackground(vararg params: Int?): Boolean {
            val url: URL
            var bitmap: Bitmap?
            try {
                // An empty URL, as left by BottomShareIcon, makes URL throw MalformedURLException,
                // an IOException, which the outer catch takes.
                url = URL(productImgUrl.value); bitmap = null
                var connection: HttpURLConnection? = null
                try {
                    connection = url.openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    bitmap = BitmapFactory.decodeStream(connection.inputStream)
                    // Only reached when the stream decodes. A failed download leaves
                    // productBitmapShare holding whatever picture it had before.
                    viewModel.productBitmapShare.value = bitmap!!
                } catch (e: IOException) { e.printStackTrace() }
            }
            catch (e: IOException) { e.printStackTrace() }
            // Always true; the post step decides by looking at productBitmapShare instead.
            return true
        }
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            productCheck = true
            viewModel.circlealert.value = false
            if (viewModel.productBitmapShare.value != null) {
                // The longer side becomes 700 before marking: a 1400x1000 picture becomes 700x500.
                sharePictureBitmap = mark(getResizedBitmap(viewModel.productBitmapShare.value!!, 700))
                bitmapLoader.value = false
                downloadImg = true
                onFinished?.invoke()
            }
        }
    }
    task.execute()
    // Set right after the task starts, without waiting for it to finish.
    indexsforscreenn = 2
}
// Scales the image so that its longer side equals maxSize, keeping the aspect ratio.
fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
    val width = image.width
    val height = image.height
    val ratio = width.toFloat() / height
    val newWidth: Int
    val newHeight: Int
    // Landscape example: 1400x1000 gives a ratio of 1.4 and comes out 700x500. Portrait example:
    // 600x900 gives a ratio of about 0.667 and comes out 466x700. A square goes to the else branch
    // and comes out 700x700. Smaller pictures are scaled up the same way.
    if (ratio > 1) {
        newWidth = maxSize
        newHeight = (maxSize / ratio).toInt()
    } else {
        newHeight = maxSize
        newWidth = (maxSize * ratio).toInt()
    }
    return Bitmap.createScaledBitmap(image, newWidth, newHeight, true)
}


/**
 * Copies the picture onto a new bitmap of the same size and returns it with the store icon drawn
 * in the bottom-right corner at alpha 100 of 255. The source config is reused, or ARGB_8888 when
 * it has none.
 */
fun mark(src: Bitmap): Bitmap {
    val width: Int = src.getWidth()
    val height: Int = src.getHeight()
    val b = Bitmap.createBitmap(width, height, src.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(b)
    canvas.drawBitmap(src, 0f, 0f, null)
    val resizedBitmap: Bitmap = getResizedBitmap(
        BitmapFactory.decodeResource(utils.activity?.getResources(), R.drawable.playstoreicon), 102)
    // The icon's corner sits on the picture's corner. For a square icon scaled to 102x102 on a
    // 700x500 picture it starts at x=598, y=398.
    val startX = src.getWidth() - resizedBitmap.width
    val startY = src.getHeight() - resizedBitmap.height
    val paint = Paint()
    paint.setAlpha(100)
    canvas.drawBitmap(resizedBitmap, startX.toFloat(), startY.toFloat(), paint)
    val matrix = Matrix()
    matrix.postScale(0.13f, 0.13f)
    matrix.postTranslate(
            width - width * 0.13f,
            (height - 0.13f * height)
    )
    return b
}

/**
 * Builds a quote picture from src. A non-empty quote first floods the copy with canvasColor. The
 * quote is wrapped and centred, the store icon goes bottom right, and the author is centred left
 * of the icon, split over two lines when longer than 25 characters.
 */
fun quotesShareImage(src: Bitmap): Bitmap {
    val width: Int = src.getWidth()
    val height: Int = src.getHeight()
    val b = Bitmap.createBitmap(width, height, src.config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(b)
    canvas.drawBitmap(src, 0f, 0f, null)


    if(getQuotes().length>0){
        // drawColor paints the whole canvas over the copied picture, so how much of the picture
        // shows through depends on canvasColor's alpha.
        canvas.drawColor(ContextCompat.getColor(utils.activity!!, R.color.canvasColor))

    }

    val textPaint = TextPaint()
    textPaint.color = android.graphics.Color.WHITE
    textPaint.textSize = 25.0f
    textPaint.isAntiAlias = true
    // Lines wrap at the canvas width minus utils.size200to400 and are centred within that width,
    // in white at 25 px.
    val sl = StaticLayout(
        getQuotes(),
        textPaint,
        canvas.getWidth() - utils.size200to400,
        Layout.Alignment.ALIGN_CENTER,
        1f,0f,
        false
    )
    canvas.save()
    // The text block starts a sixth of the width in and a third of the height down: (116, 166) on
    // a 700x500 picture.
    canvas.translate((src.getWidth()/6).toFloat(), (src.getHeight()/3).toFloat())
    sl.draw(canvas)
    canvas.restore()

    val resizedBitmap: Bitmap = getResizedBitmap(
        BitmapFactory.decodeResource(utils.activity!!.getResources(), R.drawable.playstoreicon), 102)
    val startX = src.getWidth() - resizedBitmap.width
    val startY = src.getHeight() - resizedBitmap.height
    val paintIcon = Paint()
    paintIcon.setAlpha(100)
    canvas.drawBitmap(resizedBitmap, startX.toFloat(), startY.toFloat(), paintIcon)


    // The author is centred 80 px left of the icon and 40 px above it. With a 102x102 icon on a
    // 700x500 picture that is x=518, y=358, and a second line goes at y=388.
    val startX1 = src.getWidth() - (resizedBitmap.width + 80)
    val startY1 = src.getHeight() - (resizedBitmap.height + 40)
    val textColor = ContextCompat.getColor(utils.activity!!, R.color.white)
    val paintAuthor = Paint()
    paintAuthor.setAlpha(100)
    paintAuthor.setColor(textColor)
    paintAuthor.setTextSize(25f)
    paintAuthor.setTextAlign(Paint.Align.CENTER)
    paintAuthor.setStrokeWidth(1f)


    // Long author names are split over two lines; the character at index 25 is skipped
    if(getQuotesAuthor().length>25){
        val text1 = getQuotesAuthor().substring(0, 25)
        val text2 = getQuotesAuthor().substring(25 + 1)
        canvas.drawText(text1, startX1.toFloat(), startY1.toFloat(), paintAuthor)
        canvas.drawText(text2, (src.getWidth() - (resizedBitmap.width + 80)).toFloat(), (src.getHeight() - (resizedBitmap.height + 10)).toFloat(), paintAuthor)
    }else{
        canvas.drawText(getQuotesAuthor(), startX1.toFloat(), startY1.toFloat(), paintAuthor)
    }
    val matrix = Matrix()
    matrix.postScale(0.13f, 0.13f)
    matrix.postTranslate(width - width * 0.13f, (height - 0.13f * height))
    return b
}

/**
 * A small card with a spinner in the theme colour. It cannot be closed by back or by an outside
 * tap, so it stays up until its owner sets openDialog to false, as productBitmapConvert's post
 * step does.
 */
@Composable
fun Custom_AlertDialog(openDialog: MutableState<Boolean>) {
    var isDark =  utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    var color1 =  androidx.compose.ui.graphics.Color(parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme)))

    if (openDialog!!.value) {
        androidx.compose.material.AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            buttons = {
                androidx.compose.material.Card(
                    Modifier
                        .width(150.dp)
                        .height(150.dp)
                ) {
                   alertCardContent(color1)
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}


// This part of the file holds the composable that shows the no-internet message,
// with its refresh button. It relies on the shared helper, the active activity
// and the size and theme values taken from utils.

@Composable
fun No_internet_message(onRefresh: () -> Unit) {
    val sharedHelper = utils.sharedHelper
    val activity = utils.activity!!
    val theme = sharedHelper.getString(activity, utils.theme)

// Border color taken from the saved theme value
    val borderColor = Color(android.graphics.Color.parseColor(theme))
    val context = LocalContext.current
     Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally

   ){
     Box(
        modifier = Modifier
            .size(utils.size200to400.dp), // Set the size of the Box
        contentAlignment = Alignment.Center  // Align the Image inside the Box
    ) {
        Image(
            painter = painterResource(id = R.drawable.nowifi),
            contentDescription = "",
            modifier = Modifier.size(40.dp)  // Set the size of the Image
        )
    }

       Spacer(Modifier.padding(10.dp))
       Text(stringResource(R.string.no_internet_desc),
           modifier = Modifier.padding(horizontal = 10.dp),
           fontSize = getNonScaledSp(utils.size16to21),
           fontWeight = FontWeight.Bold,
           textAlign = TextAlign.Center
       )
       Spacer(Modifier.padding(5.dp))

       // The button only reports the tap. Re-checking the network and reloading are left to each
       // caller's onRefresh.
       OutlinedButton(
           onClick = onRefresh,
           modifier = Modifier,
           shape = RoundedCornerShape(20.dp),
           border = BorderStroke(1.dp, borderColor),
         ) {
           Row(
               horizontalArrangement = Arrangement.Start,
               verticalAlignment = Alignment.Top
           ) {
               Icon(
                   painter = painterResource(R.drawable.refresh),
                   contentDescription = "",
                   modifier = Modifier.padding(end = 4.dp),
                   tint = Color.Black
               )

               // The label is read from resources through the context instead of stringResource,
               // so it does not follow configuration changes during composition.
               Text(text = context.resources.getString(R.string.feedbace_Retry),
                   color = Color.Black,
                   fontSize = getNonScaledSp(15))

           }
       }

   }

}


// Two full-screen composables: a centred loading spinner and an empty-state
// message with an image. Both read the dark-mode flag from the shared helper;
// the spinner also uses the saved theme colour.

@Composable
fun CustomProgressBar() {
    // Both values are read from shared preferences on every recomposition, and utils.activity must
    // be set.
    val darkMode = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    val themeString = utils.sharedHelper.getString(utils.activity!!, utils.theme)
    val selectedTheme = Color(android.graphics.Color.parseColor(themeString))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkMode) Color(0xFF454545) else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // White in dark mode, the saved theme colour otherwise.
        CircularProgressIndicator(
            color = if (darkMode) Color.White else selectedTheme
        )
    }
}

@Composable
fun NoDataFound() {
    // Needs utils.activity to be set, because the dark flag is read through it.
    val darkMode = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkMode) Color(0xFF454545) else Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.padding(10.dp))
        Text(
            text = stringResource(R.string.label_No_data_found),
            color = if (darkMode) Color.White else Color.Black,
            fontSize = utils.size16to21.getNonScaledSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

// What the store's pieces above call

/** The product screens' top bar: a back arrow and the title on the given colour, then the screen's own icons. */
@Composable
fun CustomeTopBar(color: Color, text: String, textColor: Color, textsize: Int, modifier: Modifier, icons: @Composable (Modifier) -> Unit) {
    // The caller's modifier goes on the whole row, so ProductTop's back click covers the bar
    // except where an icon takes the tap.
    Row(modifier.fillMaxWidth().background(color).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.product_back), tint = textColor)
        Text(text, Modifier.padding(start = 12.dp), color = textColor, fontSize = getNonScaledSp(textsize), fontWeight = FontWeight.Bold)
        // weight(1f) hands the icon slot all remaining width, which lets TopBarIcon's end
        // arrangement push its icons to the right edge.
        icons(Modifier.weight(1f))
    }
}

/** The category tabs, one ProductTabItem each. */
@Composable
fun LazyListTabRow(productViewmodel: productViewmodel, bgColor: Color, state: LazyListState, darkMode: Boolean, productDbViewmodel: DbviewmodelProduct?, onClickCategory: (Int, Int) -> Unit) {
    // The tablet check comes from the composition's context rather than from utils.activity.
    val isTab = utils.isTabDevice(LocalContext.current)
    LazyRow(Modifier.fillMaxWidth().background(if (darkMode) Color(0xFF454545) else Color.White).padding(vertical = 10.dp), state = state) {
        // One item per entry in productCategoryList, read at composition time.
        items(productCategoryList.size, ProductTabKey({ _, item -> item.category_id }, productCategoryList), ProductTabContentType(productCategoryList)) {
            ProductTabItem(productCategoryList, productViewmodel, bgColor, onClickCategory, 0, isTab)(this, it)
        }
    }
}

@Composable
fun LazyGridListTabRowContent(productViewmodel: productViewmodel, bgColor: Color, productLazyListState: LazyGridState, tabRowLazyListState: LazyListState, scope: CoroutineScope, darkMode: Boolean, navController: NavHostController, productDbViewmodel: DbviewmodelProduct?, controller: NavHostController?) {
    // Every tab row and grid argument passes straight to MotherCare, with bgColor as the theme
    // colour.
    MotherCare(productViewmodel, productLazyListState, tabRowLazyListState, scope, darkMode, navController, bgColor)
}

/** Marks the product as a favourite, or unmarks it. */
fun favouriteClick(item: ProductData): () -> Unit = {
    val fav = !productDBViewmodel!!.favornot(item.product_id)
    productDBViewmodel!!.updateProduct(item.product_id, item.timeStramp, item.product_image, item.product_link, item.product_name,
        item.product_shortdesc, item.product_week_no, fav, if (fav) System.currentTimeMillis() else 0, item.product_desc)
}

/** Shares the product: its picture, marked, with its name and link. */
fun shareClick(viewModel: productViewmodel, item: ProductData, scope: CoroutineScope): () -> Unit = {
    viewModel.shareTitle.value = item.product_name
    viewModel.shareUrl = item.product_link
    productImgUrl.value = item.product_image
    productBitmapConvert(viewModel) { customShare.targetState = true }
}

/**
 * Returns the state object itself, so callers such as BottomShareIcon write its value directly.
 */
fun getProductImgUrl() = productImgUrl

fun setProductCheck(check: Boolean) {
    productCheck = check
}

// Named apart on the JVM from the quotes property's own getter
@JvmName("quotesText")
fun getQuotes() = quotes

@JvmName("quotesAuthorText")
fun getQuotesAuthor() = quotesAuthor

/** Cleared on the way to the favourites screen. */
var filter = ""

/** The wait card's content: a spinner. */
@Composable
fun alertCardContent(color: Color) {
    // Fills the 150 dp card and centres the spinner in it.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = color) }
}

// ProductTopMenu and ProductGridContent are the first commit's other top bar and content of the store, which shows
// ProductTop and ProductContent; these are the names they read.
private val controller: NavHostController? = null
/**
 * Routes handed to the activity by ProductTopMenu's entries.
 */
private val Dashboard = Screen.menu.route
private val VideoHome = Screen.videocategory.route
private val MyDownloads = Screen.mylib.route
private val Settings = Screen.newSettingScreen.route
/**
 * The preference key under which ProductTopMenu saves the lowercased page name.
 */
private const val dashBoardPageName = "dashBoardPageName"
private const val ServUs = "Menu"
private const val videos = "Videos"
private const val downloads = "Library"
private const val settings = "Settings"
private val ic_back = R.drawable.listicon
private val ic_white_back = R.drawable.listicon
private val im_servus = R.drawable.gridicon
private val im_video = R.drawable.gridicon
private val im_download = R.drawable.gridicon
private val im_setting = R.drawable.gridicon
private val sp14 = 14.sp
private const val customFontName = "regular"
private fun fontsName(customFontName: String) = FontFamily(Font(R.font.regular))
private object AppData { const val isReviewMode = false }
private fun cancelDownloads(navController: NavHostController) {}
/**
 * The back control in ProductTopMenu goes through navigateBack on the given controller.
 */
private fun callAddForBack(navController: NavHostController) = navController.navigateBack()
