/*
 * Declares the media endpoints as Retrofit suspend calls, plus the data classes Gson fills from
 * their JSON lists. mediaApi builds the service for a base URL through ApiClient. Property names
 * must match the server's JSON keys, because a renamed property is left unset. The image and video
 * calls take an optional category id, and Retrofit leaves the query parameter out entirely when it
 * is null.
 */
package com.velrovan.serbianbible.Entity.ApiEntity.media

import com.velrovan.serbianbible.data.ApiClient
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's quotes, images, videos, prayers, churches and songs, and their entities. */
data class quoteData(val id: Int, val text: String, val author: String)
data class categoryData(val category_id: String, val category_name: String)
data class imageData(val id: Int, val category_id: String, val image_url: String)
data class videoData(val id: Int, val category_id: String, val title: String, val thumbnail: String, val video_url: String)
data class prayerData(val id: Int, val title: String, val prayer: String)
data class churchData(
    val id: Int, val name: String, val address: String,
    val latitude: Double, val longitude: Double, val description: String
)
data class songData(val id: Int, val title: String, val artist: String, val song_url: String, val song_image: String)

interface MediaApi {
    @GET("quotes")
    suspend fun quotes(): List<quoteData>

    @GET("imagecategories")
    suspend fun imageCategories(): List<categoryData>

    // Without a category: the images of every category.
    @GET("images")
    suspend fun images(@Query("category_id") categoryId: String?): List<imageData>

    @GET("videocategories")
    suspend fun videoCategories(): List<categoryData>

    @GET("videos")
    suspend fun videos(@Query("category_id") categoryId: String?): List<videoData>

    @GET("prayers")
    suspend fun prayers(): List<prayerData>

    @GET("churches")
    suspend fun churches(): List<churchData>

    @GET("songs")
    suspend fun songs(): List<songData>
}

/**
 * Each call builds a new Retrofit instance and service, sharing only ApiClient's OkHttpClient.
 * Retrofit rejects a baseUrl that does not end in a slash.
 */
fun mediaApi(baseUrl: String): MediaApi = ApiClient.create(baseUrl)
