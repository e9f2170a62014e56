/*
 * Switches the app between light, dark and follow-system modes, saves the choice, then recreates
 * the open activities so they redraw with it. changeTheme reads the old theme, stores the new one,
 * sets the AppCompat night mode (plus the UiModeManager mode on Android 12+), posts a change event
 * through ThemeChangeObserver, and launches a main-thread coroutine that recreates each live
 * activity. If a step before that launch throws, ThemeUtils.changeTheme handles the change
 * instead.
 */
package io.token.talk.base.business.theme

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.app.common.logger.LogUtils
import com.app.common.utils.ActivityUtils
import com.orhanobut.logger.Logger
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.mine.general.GeneralSettingActivity
import io.token.talk.resource.ThemeNightEnum
import io.token.talk.resource.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Overall Plan:
 * 1. Use AppCompatDelegate.setDefaultNightMode() to ensure compatibility across all Android versions
 * 2. Use UiModeManager.setApplicationNightMode() to achieve system-level theme control on Android 12+
 */
object ModernThemeManager {
    /**
     * Main dispatcher, because recreate() must run on the UI thread; SupervisorJob keeps one
     * failed launch from cancelling later ones.
     */
    private val themeScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Set system-level theme mode (Android 12+)
     * @param nightMode UiModeManager.MODE_NIGHT_NO, UiModeManager.MODE_NIGHT_YES, UiModeManager.MODE_NIGHT_AUTO
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun setSystemNightMode(nightMode: Int) {
        // setApplicationNightMode exists only from Android 12 (S).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // With no top activity, it returns without setting the system-level mode, so only
                // the AppCompat mode takes effect.
                val context = ActivityUtils.get().topActivity() ?: return
                val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                uiModeManager.setApplicationNightMode(nightMode)
            } catch (e: Exception) {
                LogUtils.logJson("ModernThemeManager", "Failed to set system level theme: ${e.message}")
            }
        }
    }

    /**
     * Apply new theme mode
     * @param theme Theme type
     */
    private fun applyTheme(theme: ThemeNightEnum) {
        // Each branch maps the enum to matching constants, e.g. NIGHT gives MODE_NIGHT_YES for
        // both; the AppCompat call runs on every API level.
        when (theme) {
            ThemeNightEnum.FOLLOW_SYSTEM -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setSystemNightMode(UiModeManager.MODE_NIGHT_AUTO)
                }
            }

            ThemeNightEnum.LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setSystemNightMode(UiModeManager.MODE_NIGHT_NO)
                }
            }

            ThemeNightEnum.NIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setSystemNightMode(UiModeManager.MODE_NIGHT_YES)
                }
            }
        }
    }

    /**
     * Saves and applies the theme, then recreates the open activities;
     * falls back to ThemeUtils if that fails
     */
    fun changeTheme(activity: GeneralSettingActivity?, themeType: ThemeNightEnum) {
        try {
            // Get current theme
            val oldTheme = SpTokenTalkUtils.getAppTheme()
            // oldTheme is read before this write, so the event below carries the previous and new
            // values.
            SpUtils.getInstance().putValue(themeType.code, "app_theme")
            LogUtils.logMessage("ModernThemeManager", "Setting theme to: $themeType")
            applyTheme(themeType)
            // Notify all observers of theme change
            ThemeChangeObserver.notifyThemeChanged(oldTheme, themeType)

            // The catch below covers only the steps up to here; exceptions inside this coroutine
            // do not reach it.
            themeScope.launch {
                val activities = ActivityUtils.get().getList()
                if (activities.isEmpty()) return@launch

                for (i in activities.indices) {
                    // Expects each listed entry to be a FragmentActivity; finishing or destroyed
                    // ones are skipped.
                    val theActivity = activities[i] as FragmentActivity?
                    if (theActivity != null && !theActivity.isFinishing && !theActivity.isDestroyed) {
                        LogUtils.logMessage(
                            "ModernThemeManager", "Recreating activity: ${theActivity.javaClass.simpleName}"
                        )
                        theActivity.recreate()
                        // Three live activities give recreate, wait, recreate, wait, recreate: 100
                        // ms in total, with no wait after the last.
                        if (i < activities.size - 1) {
                            kotlinx.coroutines.delay(50)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.logJson("ModernThemeManager", "Failed to set theme without restart: ${e.message}")
            if (LogUtils.enabled) {
                Logger.t("ModernThemeManager").e(e, "Failed to set theme without restart")
            }
            // The settings activity passed here may be null.
            ThemeUtils.changeTheme(activity, themeType)
        }
    }

    fun preloadThemeResources() {
        // Only writes a log line on the main thread.
        themeScope.launch {
            try {
                LogUtils.logMessage("ModernThemeManager", "Preloading theme resources")
            } catch (e: Exception) {
                LogUtils.logJson("ModernThemeManager", "Failed to preload theme resources: ${e.message}")
            }
        }
    }
}
