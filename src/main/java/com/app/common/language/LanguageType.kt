package com.app.common.language

import java.util.Locale

/**
 * The languages the app offers, with the locale each one sets.
 */
enum class LanguageType(val locale: Locale) {
    CHINESE(Locale.SIMPLIFIED_CHINESE),
    ENGLISH(Locale.ENGLISH)
}
