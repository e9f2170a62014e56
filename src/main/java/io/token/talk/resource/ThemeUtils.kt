package io.token.talk.resource

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import io.token.talk.base.business.sp.SpUtils

object ThemeUtils {
    /**
     * Applies the stored theme app-wide; called before the first views are inflated.
     */
    @JvmStatic
    fun setTheme(activity: Activity, theme: ThemeNightEnum) {
        AppCompatDelegate.setDefaultNightMode(theme.nightMode)
    }

    /**
     * Stores and applies a new theme; AppCompat recreates the open activities, the given one
     * included.
     */
    @JvmStatic
    fun changeTheme(activity: Activity?, theme: ThemeNightEnum) {
        SpUtils.getInstance().putValue(theme.code, "app_theme")
        AppCompatDelegate.setDefaultNightMode(theme.nightMode)
    }

    /**
     * Whether the context currently shows night resources.
     */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
