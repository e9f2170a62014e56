package io.token.talk.base.business

import io.token.talk.base.business.sp.SpUtils
import java.util.Locale

object AppConstant {

    /**
     * Host and first path segment of the app's own deep links:
     * <scheme>://SYSTEM_HOST/SYSTEM_ACTION/<action>/...
     */
    const val SYSTEM_HOST = "app"
    const val SYSTEM_ACTION = "action"

    /**
     * The locale chosen in the settings (SP "language"), or null when none was chosen.
     */
    @JvmStatic
    fun getAppLocale(): Locale? {
        val language = SpUtils.getInstance().getStringWithDefault("language", "")
        return if (language.isEmpty()) null else Locale(language)
    }

    /**
     * The chosen locale, else the device locale.
     */
    @JvmStatic
    fun currentLocale(): Locale = getAppLocale() ?: Locale.getDefault()

    /**
     * Language code of currentLocale, e.g. "en"; sent in the request header "language".
     */
    @JvmStatic
    fun getLanguage(): String = currentLocale().language
}
