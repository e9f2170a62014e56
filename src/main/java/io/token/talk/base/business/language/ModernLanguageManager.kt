/*
 * Applies a chosen locale as the app language, then saves and passes on its language code. API 33
 * and up use the platform LocaleManager, while older versions use AppCompatDelegate. The code then
 * goes to SpUtils, the JIM connection manager and the log, in that order. All of this sits inside
 * one try, so any exception silently skips the remaining steps.
 */
package io.token.talk.base.business.language

import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.app.common.logger.LogUtils
import com.raldazo.im.JIM
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.mine.general.GeneralSettingActivity
import java.util.Locale

object ModernLanguageManager {

    @JvmStatic
    fun setAppLanguage(activity: GeneralSettingActivity, locale: Locale) {
        try {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                if (sdkInt >= 33) {
                    val systemService = activity.getSystemService(LocaleManager::class.java)
                    if (systemService != null) {
                        systemService.setApplicationLocales(LocaleList(locale))
                    }
                }
            } else {
                val create = LocaleListCompat.create(locale)
                AppCompatDelegate.setApplicationLocales(create)
            }
            val instance = SpUtils.getInstance()
            // Only the language code is kept, so Locale("zh", "TW") is stored and sent as "zh",
            // dropping the region.
            instance.putValue(locale.language, "language")
            JIM.getInstance().connectionManager.setLanguage(locale.language, null)
            LogUtils.logMessage(
                "ModernLanguageManager",
                "Language set to: ${locale.language}"
            )
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
