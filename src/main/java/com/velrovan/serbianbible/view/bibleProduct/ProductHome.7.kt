package com.velrovan.serbianbible.view.bibleProduct

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.velrovan.serbianbible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.serbianbible.Entity.roomEntity.ProductData
import com.velrovan.serbianbible.view.bitmaptest
import com.velrovan.serbianbible.view.utils
import com.velrovan.serbianbible.viewModel.Apiviewmodel_viewmodel.productApiviewmodel
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun productApiCall(viewModel: productViewmodel, productApiView: productApiviewmodel, categoryId: Int,onApiFinished: (() -> Unit)? = null) {
    System.out.println("Api called")
    val country = utils.getActivity()?.resources?.configuration?.locales?.get(0)?.country
    viewModel.productLoader.value = true
    // With no stored rows for this category the request sends timestamp 0 and an empty id list, so
    // the server returns the full set; otherwise it sends what is already held.
    if (productDBViewmodel!!.selectAll().filter { it.product_type == categoryId.toString() }.isEmpty()) {
        lastTimestamp = 0
        productIds = ""
    } else {
        // Takes the timeStramp of the last row in the whole table, not only rows of this category.
        lastTimestamp = productDBViewmodel!!.selectAll()[productDBViewmodel!!.selectAll().size - 1].timeStramp
        // Turns the list's text form into a bare comma list, e.g. "[3, 7, 12]" becomes "3,7,12".
        productIds = productDBViewmodel!!.allProductId.toString().replace("[", "").replace("]", "").replace(" ", "")
    }
    try {
        // Country falls back to "" when no activity or locale is available; platform, package and
        // version are fixed values.
        productApiView.BibleProductList(country ?: "", categoryId.toString(), "android", "com.velrovan.serbianbible", "1.1.1", lastTimestamp.toString(), productIds).enqueue(object :
            Callback<bibleProduct> {
            override fun onResponse(call: Call<bibleProduct>, response: Response<bibleProduct>) {
                try {
                    if (!response.isSuccessful) {
                        println("responseProduct " + response.code() + " " + response.message())
                        return
                    }
                    val responseProduct = response.body()!!
                    println("qwertyuio " + lastTimestamp +"  ------ " + productIds + "   -----  " + categoryId+ " " + responseProduct + " " + responseProduct.result + " ")
                    if (responseProduct.result == "1") {
                        // An empty table gets one batch insert. Otherwise each product is updated
                        // or inserted one by one so existing rows keep their local fields.
                        if (productDBViewmodel!!.selectAll().isEmpty()) {
                            println("qwertyu Else " + responseProduct.data.products.size)
                            var listPro = ArrayList<ProductData>()
                            responseProduct.data.products.forEach {
                                val applist = ProductData(
                                    0, it.product_desc, it.product_id, it.product_thumb_image, it.product_link, it.product_name, it.product_shortdesc, categoryId.toString(), it.product_week_no, it.last_fetched_timestamp, false, 0
                                )
                                listPro.add(applist)
                            }
                            productDBViewmodel!!.insert(listPro)
                        }
                        else {
                            println("qwertyu Else " + responseProduct.data.products.size)
                            for (i in 0 until responseProduct.data.products.size) {
                                if (productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString()).isNotEmpty()) {
                                    // The stored timeStramp, product_fav and product_favTime come
                                    // from the existing row. Every other field is taken from the
                                    // response, so favourites survive a refresh.
                                    productDBViewmodel!!.updateProduct(responseProduct.data.products[i].product_id, productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString())[0].timeStramp, responseProduct.data.products[i].product_thumb_image, responseProduct.data.products[i].product_link, responseProduct.data.products[i].product_name, responseProduct.data.products[i].product_shortdesc, responseProduct.data.products[i].product_week_no, productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString())[0].product_fav, productDBViewmodel!!.checkId(responseProduct.data.products[i].product_id, categoryId.toString())[0].product_favTime, responseProduct.data.products[i].product_desc)
                                } else {
                                    productDBViewmodel!!.insertProduct(
                                        ProductData(
                                            0, responseProduct.data.products[i].product_desc, responseProduct.data.products[i].product_id, responseProduct.data.products[i].product_thumb_image, responseProduct.data.products[i].product_link, responseProduct.data.products[i].product_name, responseProduct.data.products[i].product_shortdesc, categoryId.toString(), responseProduct.data.products[i].product_week_no, responseProduct.data.products[i].last_fetched_timestamp, false, 0
                                        )
                                    )
                                }
                            }
                            // deleted_ids arrives as one comma-separated string and is split into
                            // single ids for removal.
                            productDBViewmodel!!.delete(responseProduct.data.deleted_ids.split(","))
                        }
                        // The shared list is refilled from every stored row, not just this
                        // category, and then handed to the view model.
                        productContentList.clear()
                        productContentList.addAll(productDBViewmodel!!.selectAll())
                        viewModel.productContent = productContentList
                        println("viewModel.productContent " + viewModel.productContent )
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

            override fun onFailure(call: Call<bibleProduct>, t: Throwable) {
                onApiFinished?.invoke()
                viewModel.productLoader.value = false
                try {  println("product failure" + t.message) } catch (e: SocketTimeoutException) { e.printStackTrace() } catch (e: SocketException) { e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
            }
        })
    } catch (e: SocketException) {  e.printStackTrace() } catch (e: Exception) { e.printStackTrace() }
}
fun productListByCatgoryId(productApiView: productApiviewmodel, onResponse: (productCategory?) -> Unit, onFailure: () -> Unit,appid:String) {
    productApiView.getProductCategoryListbyAppid(appid, "").enqueue(object : Callback<productCategory> {
        override fun onResponse(call: Call<productCategory>, response: Response<productCategory>) {
            if (!response.isSuccessful) { return }
            val listCall: productCategory? = response.body()
            onResponse.invoke(listCall)
        }
        override fun onFailure(call: Call<productCategory>, t: Throwable) { onFailure.invoke() }
    })
}
/**
 * Backed by Compose state so composables reading these values recompose when they change.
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
var productImgUrl: MutableState<String> = mutableStateOf("")
var productCheck = false
private var downloadImgDelegate = mutableStateOf(false)
var downloadImg: Boolean
    get() = downloadImgDelegate.value
    set(value) {
        downloadImgDelegate.value = value
    }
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
                // A malformed URL raises MalformedURLException, an IOException, which the outer
                // catch handles.
                url = URL(productImgUrl.value); bitmap = null
                var connection: HttpURLConnection? = null
                try {
                    connection = url.openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val bitMapDavider: InputStream = connection.inputStream
                    bitmap = BitmapFactory.decodeStream(bitMapDavider)
                    viewModel.productBitmapShare.value = bitmap!!
                } catch (e: IOException) { e.printStackTrace() }
            }
            catch (e: IOException) { e.printStackTrace() }
            // Always true. onPostExecute checks productBitmapShare instead of this result to
            // decide whether an image arrived.
            return true
        }
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            productCheck = true
            viewModel.circlealert.value = false
            // Resize, mark and the callback run only when a bitmap was stored. Otherwise only the
            // spinner is cleared.
            if (viewModel.productBitmapShare.value != null) {
                // Limits the longer side to 700 px before mark is applied.
                bitmaptest = mark(getResizedBitmap(viewModel.productBitmapShare.value!!, 700))
                bitmapLoader.value = false
                downloadImg = true
                onFinished?.invoke()
            }
        }
    }
    task.execute()
    // Set right after the task is started, before the background download finishes.
    indexsforscreenn = 2
}
// Scales the image so that its longer side equals maxSize, keeping the aspect ratio.
fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
    val width = image.width
    val height = image.height
    val ratio = width.toFloat() / height
    val newWidth: Int
    val newHeight: Int
    // A square image (ratio 1) takes the else branch and comes out maxSize by maxSize.
    if (ratio > 1) {
        newWidth = maxSize
        // Landscape: 1400x700 gives ratio 2.0, so the result is 700x350.
        newHeight = (maxSize / ratio).toInt()
    } else {
        newHeight = maxSize
        // Portrait: 600x900 gives ratio about 0.667, so the result is 466x700 after truncation.
        // Images smaller than maxSize are scaled up.
        newWidth = (maxSize * ratio).toInt()
    }
    return Bitmap.createScaledBitmap(image, newWidth, newHeight, true)
}
