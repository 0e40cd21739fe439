/*
 * Reports whether the device has a usable network, using the system ConnectivityManager.
 */
package app.binding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import core.AppContext

object NetworkUtils {
    //检测是否有网络
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network must carry the validated capability, meaning the system
        // confirmed working connectivity. Older versions only need a connected active NetworkInfo.
        // If the capabilities or info object is missing, the method returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
            if (capabilities != null)
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }else {
            val networkInfo: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false
    }

}
