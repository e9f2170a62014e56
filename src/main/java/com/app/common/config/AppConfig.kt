package com.app.common.config

import com.app.common.bt.BtApplication

class AppConfig {
    companion object {
        /**
         * Reading this before it has been assigned throws UninitializedPropertyAccessException.
         */
        lateinit var application: BtApplication
    }
}
