/*
 * Asks ConnectivityManager for the active network's capabilities. With no active network there are
 * none and the result is false; otherwise it reports whether the INTERNET capability is present.
 */
package com.velrovan.serbianbible.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network that reaches the internet. */
fun checkForInternet(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
