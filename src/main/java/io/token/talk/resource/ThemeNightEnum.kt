package io.token.talk.resource

import androidx.appcompat.app.AppCompatDelegate

/**
 * App theme choice. code is what SP "app_theme" stores; nightMode is the AppCompat night mode.
 */
enum class ThemeNightEnum(val code: Int, val nightMode: Int) {
    FOLLOW_SYSTEM(0, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(1, AppCompatDelegate.MODE_NIGHT_NO),
    NIGHT(2, AppCompatDelegate.MODE_NIGHT_YES);

    companion object {
        /**
         * An unknown code reads as LIGHT.
         */
        @JvmStatic
        fun fromCode(code: Int): ThemeNightEnum = entries.firstOrNull { it.code == code } ?: LIGHT
    }
}
