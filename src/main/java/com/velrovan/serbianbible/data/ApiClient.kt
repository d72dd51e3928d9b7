/*
 * Builds Retrofit services that all share one OkHttpClient, so connections and thread pools are
 * reused. Each create call builds a new Retrofit instance.
 */
package com.velrovan.serbianbible.data

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The app's one Retrofit builder: JSON through Gson, one shared OkHttpClient, callbacks on the main thread (as Retrofit
// does on a device); base addresses come from Utils.Development.
object ApiClient {
    val client: OkHttpClient = OkHttpClient()

    fun <T> create(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)

    /**
     * The reified overload reads T's class at the call site, so callers can write
     * create<SomeApi>(url) without passing a Class.
     */
    inline fun <reified T> create(baseUrl: String): T = create(T::class.java, baseUrl)
}
