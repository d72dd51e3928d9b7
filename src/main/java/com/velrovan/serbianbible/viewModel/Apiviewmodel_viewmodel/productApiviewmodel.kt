/*
 * Declares the store's Retrofit endpoints and exposes them through a ViewModel. The view model
 * implements productApi by handing every call to a client that ApiClient builds for the address
 * Development gives. Each call returns a Call that the caller still has to run.
 */
package com.velrovan.serbianbible.viewModel.Apiviewmodel_viewmodel

import androidx.lifecycle.ViewModel
import com.velrovan.serbianbible.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.serbianbible.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.serbianbible.Utils.Development
import com.velrovan.serbianbible.data.ApiClient
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The product store's server calls. */
interface productApi {
    /**
     * Every parameter is sent as a text query value, so numbers such as the category id or the
     * last timestamp must be formatted by the caller.
     */
    @GET("product/list")
    fun BibleProductList(
        @Query("country") country: String, @Query("category_id") categoryId: String, @Query("platform") platform: String,
        @Query("package_name") packageName: String, @Query("version") version: String,
        @Query("last_timestamp") lastTimestamp: String, @Query("product_ids") productIds: String
    ): Call<bibleProduct>

    /**
     * The app id and the country choose which category list comes back.
     */
    @GET("product/categories")
    fun getProductCategoryListbyAppid(@Query("app_id") appId: String, @Query("country") country: String): Call<productCategory>
}

/** The product store's server, at the address Development gives. */
class productApiviewmodel : ViewModel(), productApi by ApiClient.create<productApi>(Development().getskyraanappsApi())
