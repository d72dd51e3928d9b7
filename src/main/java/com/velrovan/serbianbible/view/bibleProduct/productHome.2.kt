package com.velrovan.serbianbible.view.bibleProduct

import android.graphics.Color.parseColor
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.Data
import com.velrovan.serbianbible.Entity.roomEntity.DbviewmodelProduct
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.view.checkForInternet
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.view.utils.Companion.activity
import com.velrovan.serbianbible.view.utils.Companion.dark
import com.velrovan.serbianbible.view.utils.Companion.sharedHelper
import com.velrovan.serbianbible.view.utils.Companion.theme
import com.velrovan.serbianbible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * These values live at file level, so they outlive the screen and its view models. Every entry
 * into ProductHomeUI shares them until the process dies.
 */
private var productOneTimeApi = 0
private var productApiCall = true
private var productDBViewmodel: DbviewmodelProduct? = null


fun getOneTimeApiHit() = productOneTimeApi

fun setOneTimeApiHit(num: Int) {
    productOneTimeApi = num
}


fun getProductApiCallBoolean() = productApiCall

fun setProductApiCall(boolean: Boolean) {
    productApiCall = boolean
}

fun getProductDBViewmodel() = productDBViewmodel

fun setProductDBViewmodel(dbViewmodelProduct: DbviewmodelProduct) {
    productDBViewmodel = dbViewmodelProduct
}

/**
 * Filled only from selectAll() on the product database view model, and only when empty. Nothing in
 * this file clears it.
 */
private var productContentList = ArrayList<ProductData>()
fun getProductContentList() = productContentList

private var productCategoryList = ArrayList<Data>()

fun setProductCategoryList(list: ArrayList<Data>) {
    productCategoryList = list
}

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductHomeUI(
    navController: NavHostController, viewModel: productViewmodel = viewModel()
) {
    // Runs on every recomposition. ViewModelProvider on the activity hands back the same instance
    // each time. The file-level reference must be set here before ProductTabRow and ProductContent
    // read it. Throws if utils.activity is null.
    productDBViewmodel = ViewModelProvider(utils.activity!!).get(DbviewmodelProduct::class.java)
    val productApiVM = viewModel<productApiviewmodel>()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // parseColor throws IllegalArgumentException for a string it can't parse, so the stored theme
    // value must be a colour string such as "#RRGGBB".
    val bgColor = Color(
        parseColor(
            sharedHelper.getString(
                context

                , theme
            )
        )
    )

    var bgColor2: Color = bgColor
    // Dark mode always gives a black top bar, whatever the theme colour.
    if (sharedHelper.getBoolean(context, dark)) bgColor2 = Color.Black


    // Checked once when the screen enters composition. It is refreshed only by the retry buttons
    // and offline tab taps below, not by connectivity changes.
    val networkState = remember {
        mutableStateOf(checkForInternet(context))

    }

    val showAlert = viewModel.circlealert


    // The effect is keyed on productAPiState, so each assignment to it below ends this run and
    // starts a new one. That is what steps the screen through INIT, CATEGORY_API, PRODUCT_API and
    // EXIT. Once localCaller is 1, a relaunch does nothing.
    LaunchedEffect(key1 = viewModel.productAPiState) {
        if (viewModel.localCaller == 0) {
            // 0 means this process has not finished the startup sequence yet. Any other value
            // skips the API steps and rebuilds the screen from the stored category list and the
            // shared product list.
            if (getOneTimeApiHit() == 0) {

                when (viewModel.productAPiState) {
                    PRODUCTAPISTATE.INIT -> {
                        viewModel.productAPiState = PRODUCTAPISTATE.CATEGORY_API
                    }

                    PRODUCTAPISTATE.CATEGORY_API -> {
                        if (networkState.value) {
                            val appId = sharedHelper.getInt(context, "PRODUCT_APP_ID").toString()
                            productListByCatgoryId(productApiVM, productHomeUi1_1(viewModel), productHomeUi1_2(viewModel), appId)
                        } else {
                            // show local List
                            try {
                                // Offline, the stored category list is used only when the
                                // verification flag is set; otherwise the current category list is
                                // left as it is.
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

                                            // pagerState is seeded with the first stored
                                            // category's category_id, or 0 when the list is empty.
                                            viewModel.pagerState.value =
                                                if (it.isEmpty()) 0 else it.first().category_id

                                        })

                                // Runs even when the verification flag is false, so the offline
                                // path still moves on to load products from the database. If
                                // anything above throws, the catch skips this line and the state
                                // stays CATEGORY_API, which keeps the full-screen spinner up.
                                viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
                                viewModel.productLoader.value = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }


                    PRODUCTAPISTATE.PRODUCT_API -> {

                        if (networkState.value) {
                            productApiCall(
                                viewModel,
                                productApiVM,
                                viewModel.pagerState.value,
                                productHomeUi1_3(viewModel)
                            )
                            // Cleared as soon as the product request is started, not when it
                            // completes.
                            setProductApiCall(false)

                        } else {
                            // The database is read only while the shared list is empty. Once
                            // filled, the same entries are reused on every later entry and tab tap
                            // without reloading.
                            if (getProductContentList().isEmpty()) {
                                getProductContentList().addAll(getProductDBViewmodel()!!.selectAll())
                            }

                            viewModel.productContent = getProductContentList()
                            // Setting localCaller to 1 alongside EXIT means the relaunch caused by
                            // this state change returns at once.
                            viewModel.productAPiState = PRODUCTAPISTATE.EXIT
                            viewModel.localCaller = 1

                        }
                    }

                    else -> {
                        // Reached for EXIT, or any other state, while localCaller is still 0.
                        // Marking the hit here makes later entries take the cached branch below.
                        // The offline path sets localCaller to 1 in the same step, so it never
                        // gets here.
                        setOneTimeApiHit(1)
                    }

                }


            } else {

                // Cached path: no request is made and productAPiState is left as it is. Only the
                // category list, selected category, loader and product list are restored.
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

                                // Same result as the isEmpty check above: 0 when there are no
                                // categories, otherwise the first category_id.
                                viewModel.pagerState.value = if (!it.isNullOrEmpty()) it.first().category_id else 0

                            })
                    viewModel.productLoader.value = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (getProductContentList().isEmpty()) {
                    getProductContentList().addAll(getProductDBViewmodel()!!.selectAll())
                }

                viewModel.productContent = getProductContentList()
                viewModel.localCaller = 1
            }


        }


    }
    //costume dilog for error or  permission
    Custom_AlertDialog(message = showAlert)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // topbar of product
        ProductTop(viewModel, navController, bgColor2)


        // content list variable
//------------------------------------------------------------------------------------->
        val productLazyListState = rememberLazyGridState()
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
                CircularProgressIndicator(color =  if (sharedHelper.getBoolean(context, dark)) Color.White else Color.Black)
            }
        }else if (sharedHelper.getBoolean(activity!!, "PRODUCT_CATEGORY_LIST_VERIFICATION")) {
            // The verification flag and the stored list are read from preferences on every
            // recomposition.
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
            ) { pos: Int, productCatId: Int ->

                if (viewModel.pagerState.value != pos) {

                    // Only reached when a different tab is tapped, so re-tapping the current tab
                    // never triggers a request.
                    viewModel.pagerState.value = pos
                    coroutineScope.launch {
                        productHomeUi2_2_1(tabRowLazyListState, productCatId, coroutineScope)
                    }
                    if (networkState.value) {

                        // While the state is PRODUCT_API, the content area shows CustomProgressBar
                        // instead of the grid.
                        viewModel.productAPiState = PRODUCTAPISTATE.PRODUCT_API
                        productApiCall(
                            viewModel, productApiVM, viewModel.pagerState.value,
                            productHomeUi2_2_2(viewModel)
                        )
                    } else {
                        // An offline tap shows whatever the shared list holds and re-checks
                        // connectivity, so the next tap can go back online.
                        if (getProductContentList().isEmpty()) {
                            getProductContentList().addAll(productDBViewmodel!!.selectAll())
                        }
                        viewModel.productContent = getProductContentList()
                        networkState.value = checkForInternet(activity!!)
                    }

                }

            }

            // ------------ HERE IS THE COMPOSABLE FUNCTION OF PRODUCT CONTENT ------------ //
            // ----------------------------------------------------------------------------->

                if (viewModel.productAPiState == PRODUCTAPISTATE.PRODUCT_API) {
                    CustomProgressBar()
                } else if (networkState.value.not() && productContentList.isEmpty()) {
                    //show No internet layout
                    No_internet_message{

                        networkState.value = checkForInternet(activity!!)
                        if (networkState.value) {


                            productApiCall(
                                viewModel, productApiVM,
                                viewModel.pagerState.value
                            )

                        }
                    }
                }else{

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
                // The verification flag is set but the stored category list is empty.
                NoDataFound()
            }

        } else {
                // Without a verified category list there is nothing to show. Offline offers a
                // retry; online shows NoDataFound.
                if(networkState.value.not()){

                    //show No internet layout
                    No_internet_message {

                        networkState.value = checkForInternet(activity!!)
                        if (networkState.value) {
                            // Both counters go back to 0 so the state machine in the
                            // LaunchedEffect runs again from CATEGORY_API. The state change also
                            // brings back the full-screen spinner.
                            setOneTimeApiHit(0)
                            viewModel.localCaller = 0
                            viewModel.productAPiState = PRODUCTAPISTATE.CATEGORY_API

                            val appId = sharedHelper.getInt(context, "PRODUCT_APP_ID").toString()
                            productListByCatgoryId(productApiVM, productHomeUi2_4_1(viewModel) , productHomeUi2_4_2(viewModel),appId)

                        }

                    }
                }else{


            NoDataFound()
                }

        }

    }




    // enabled is false, so this handler never intercepts system back, and the lambda does not run
    // while it stays disabled.
    BackHandler(false) {

        navController.popBackStack()
    }

}

@Composable
fun ProductTop(productViewmodel: productViewmodel, NavHostController: NavHostController, bgColor: Color) {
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
                    // Downloads are cancelled first. An exception from callAddForBack is
                    // swallowed, so a failure there leaves the user on this screen with downloads
                    // already cancelled.
                    cancelDownloads(NavHostController)
                    try {
                        callAddForBack(NavHostController)
                    } catch (ex: java.lang.Exception) {

                    }
                }

        ) {
            // Dark mode draws ic_back tinted white; light mode draws ic_white_back tinted black.
            // The tint replaces the drawable's own colours.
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
                        // The label is stored lowercased under dashBoardPageName before Dashboard
                        // opens.
                        sharedHelper.putString(
                            context,
                            dashBoardPageName,
                            ServUs
                                .lowercase()
                        )
                        // The interstitial is shown only when adsOnOff is 1 or 3. In that case
                        // interstitialAd must be non-null, or the !! throws before navigation
                        // happens.
                        if (activity!!.adsOnOff.toInt() == 1 || activity!!.adsOnOff.toInt() == 3)
                            activity!!.interstitialAd!!.show(activity!!)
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
                        fontSize = 14.sp,
                        fontFamily = fontsName(customFontName = customFontName),
                        fontWeight = FontWeight(600),
                        color = if (sharedHelper.getBoolean(
                                context, dark
                            )
                        ) Color.White else Color.Black
                    )

                )


            }

            // The videos entry is hidden in review mode.
            if (AppData.isReviewMode.not()) {
                Row(
                    modifier = Modifier
                        .padding(end = 0.dp, start = 7.dp)
                        .clickable {

                            if (activity!!.adsOnOff.toInt() == 1 || activity!!.adsOnOff.toInt() == 3)
                                activity!!.interstitialAd!!.show(activity!!)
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
                    activity!!.callScreen(controller, MyDownloads)


                }) {

                if (sharedHelper.getBoolean(context, dark)) Icon(
                    painter = painterResource(
                        id = im_download
                    ), "", tint = Color.White
                )
                else Icon(painter = painterResource(id = im_download), "", tint = Color.Black)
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
    // Passes the file-level productDBViewmodel, which ProductHomeUI assigns before composing this
    // row.
    LazyListTabRow(
        productViewmodel = productViewmodel,
        bgColor, state = tabRowLazyListState, darkMode, productDbViewmodel = productDBViewmodel
    ) { tabRowItemId: Int, productCatId: Int ->
        onTabSelection(tabRowItemId, productCatId)

    }
}

@Composable
fun ProductContent(
    productViewmodel: productViewmodel,
    productLazyListState: LazyGridState,
    tabRowLazyListState: LazyListState,
    coroutineScope: CoroutineScope,
    darkMode: Boolean,
    NavHostController: NavHostController,
    bgColor: Color

) {

    // Also receives the file-level productDBViewmodel, set by ProductHomeUI before this is
    // composed.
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
