/*
 * Checks connectivity through the application held in AppConfig, and a missing application,
 * service or active network all yield false.
 */
package com.app.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.app.common.config.AppConfig

object NetworkUtils {

    /**
     * True when a network is connected.
     */
    @JvmStatic
    fun isConnect(): Boolean {
        val manager = AppConfig.application?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
