/*
 * Application base that sets up shared libraries and supplies the picture selector and CameraX
 * with their configuration. attachBaseContext applies the app locale and stores this instance in
 * AppConfig.application, but only when that field is already non-null. onCreate initializes Utils
 * for every process, and configures LiveEventBus and registers with PictureAppMaster only in the
 * main process. As IApp it returns itself and a new PictureSelectorEngineImp; as
 * CameraXConfig.Provider it returns the default Camera2 setup.
 */
package io.token.talk.base.business.base

import android.content.Context
import android.content.res.Configuration
import android.os.Process.THREAD_PRIORITY_DEFAULT
import android.os.Process.setThreadPriority
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.bt.BtApplication
import com.app.common.config.AppConfig
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.picture.PictureSelectorEngineImp
import java.util.Locale

open class BaseApplication : BtApplication(),
    IApp, CameraXConfig.Provider {

    override fun onCreate() {
        super.onCreate()
        try {
            // A failure to set the priority is printed and startup continues.
            setThreadPriority(THREAD_PRIORITY_DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Utils.init(this)
        if (isMainProcess) {
            LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(true)
            // Registers this object as PictureSelector's IApp, through which the library obtains
            // the context and engine below.
            PictureAppMaster.getInstance().app = this
        }
    }

    override fun attachBaseContext(base: Context?) {
        // When AppConfig.application is still null, the base context is passed on unchanged and
        // the field is not assigned here.
        if (AppConfig.application != null) {
            val locale: Locale? = AppConstant.getAppLocale()
            var context: Context = base!!
            if (locale != null) {
                // The copy constructor keeps setLocale from changing the base context's own
                // configuration; only the derived context carries the locale.
                val configuration: Configuration = Configuration(context.resources.configuration)
                configuration.setLocale(locale)
                context = context.createConfigurationContext(configuration)
            }
            AppConfig.application = this
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(base)
        }
    }

    final override fun getAppContext(): Context {
        return this
    }

    final override fun getPictureSelectorEngine(): PictureSelectorEngine {
        // A new engine instance is returned on each call.
        return PictureSelectorEngineImp()
    }



    final override fun getCameraXConfig(): CameraXConfig {
        // Uses the stock Camera2 configuration with no extra options.
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig()).build()
    }

    final override fun onTerminate() {
        super.onTerminate()
        // Tears down the router instance when the application terminates.
        ARouter.getInstance().destroy()
    }
}
