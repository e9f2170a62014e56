/*
 * Holds a process-wide, mutable BtApplication reference and exposes it as a nullable Context.
 */
package com.app.common.config

import android.content.Context
import com.app.common.bt.BtApplication

class AppConfig {
    companion object {
        /**
         * Null until BtApplication.onCreate assigns it.
         */
        @JvmStatic
        var application: BtApplication? = null

        val appContext: Context?
            get() = application
    }
}
