/*
 * Whether the device has a network, and of which kind as the log record counts it: 0 none,
 * 1 Wi-Fi, 2 mobile, 3 ethernet.
 */
package com.garrovia.chat.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {

    /**
     * Returns null when the context is null, the service is not a ConnectivityManager, or there is
     * no active network; getNetworkCapabilities can also give null.
     */
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    fun isNetworkConnected(context: Context?): Boolean {
        val caps = capabilities(context)
        // When capabilities exist, only the internet capability decides; the deprecated
        // activeNetworkInfo is read only when they are missing.
        if (caps != null) return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkAvailable(context: Context?): Boolean = isNetworkConnected(context)

    fun getNetworkType(context: Context?): Int {
        // Without capabilities, a connection found through the legacy path counts as mobile (2),
        // and no connection counts as 0.
        val caps = capabilities(context) ?: return if (isNetworkConnected(context)) 2 else 0
        // Order decides ties: a network with both Wi-Fi and cellular transports gives 1, and one
        // with none of the three gives 0.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
            else -> 0
        }
    }
}
