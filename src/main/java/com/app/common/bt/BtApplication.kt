/*
 * Base Application that installs MultiDex and publishes itself through the companion's app and
 * through AppConfig.application. It registers a single shared AppStatusManager as the lifecycle
 * callback, and sets up Logger and ToastUtil only in the main process. The main process is found
 * by matching this pid against ActivityManager's running processes and comparing that process name
 * with the package name.
 */
package com.app.common.bt

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Process

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.app.common.AppStatusManager
import com.app.common.config.AppConfig
import com.app.common.utils.ToastUtil
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

abstract class BtApplication : MultiDexApplication() {


    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    companion object {
        @JvmStatic
        lateinit var app: BtApplication
    }

    override fun onCreate() {
        super.onCreate()
        AppConfig.application = this
        app = this
        // Guarding on the static instance keeps the callback from being registered twice, and
        // appStatus starts at 0 before registration.
        if (AppStatusManager.instance == null) {
            val manager = AppStatusManager()
            manager.appStatus = 0
            registerActivityLifecycleCallbacks(manager)
            AppStatusManager.instance = manager
        }
        // Processes other than the main one skip logger and toast setup.
        if (isMainProcess) {
            Logger.addLogAdapter(AndroidLogAdapter())
            //初始化Toast
            ToastUtil.init(this)
        }
    }

    /**
     * Scans every running process, and the last pid match wins. With no match it returns "", so
     * isMainProcess is false. Any exception, such as a null process list, falls back to the
     * package name, so isMainProcess is true.
     */
    open fun getCurrentProcessName(): String? {
        try {
            val pid = Process.myPid()
            var processName = ""
            val manager = applicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return applicationContext.packageName
    }

    /**
     * Recomputed on each access, querying ActivityManager every time.
     */
    open val isMainProcess: Boolean
         get() = applicationContext.packageName == getCurrentProcessName()

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            resources //fontScale: 字体大小比例因子。默认为1.0f。
        }
        super.onConfigurationChanged(newConfig)
    }
}
