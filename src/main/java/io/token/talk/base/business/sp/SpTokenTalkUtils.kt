/*
 * Reads and writes single app settings through the SpUtils singleton, each under a fixed string
 * key. String getters pass an empty default, so a missing key yields an empty string. Several
 * getters pick a typed SpUtils call through a when over a KClass that is fixed to the result type.
 * Only the branch for that type is reached, and a null from it falls back to a type default
 * through the elvis operator. Every call relies on SpUtils having opened its preferences.
 */
package io.token.talk.base.business.sp

import com.app.common.logger.LogUtils
import com.app.common.utils.DisplayUtils

import io.token.talk.resource.ThemeNightEnum

import kotlin.reflect.KClass

object SpTokenTalkUtils {

    @JvmStatic
    fun getPayPassword(): String = SpUtils.getInstance().getStringWithDefault("pay_password", "")

    @JvmStatic
    fun getUserId(): String {
        return SpUtils.getInstance().getStringWithDefault("user_id", "")
    }

    @JvmStatic
    fun getChatBackground(): String {
        return SpUtils.getInstance().getStringWithDefault("chat_background", "")
    }

    @JvmStatic
    fun getChatImToken(): String {
        return SpUtils.getInstance().getStringWithDefault("chat_im_token", "")
    }

    /**
     * Saves the soft input (keyboard) height, but only if it is at least 200dp.
     */
    @JvmStatic
    fun saveSoftInputHeight(height: Int) {
        // The floor is compared in pixels after converting 200dp, so it holds across screen
        // densities; a smaller height leaves any stored value unchanged.
        if (height >= DisplayUtils.dip2px(200)) {
            SpUtils.getInstance().putValue(height, "soft_input_height")
        }
    }

    @JvmStatic
    fun isLogOpen(): Boolean {
        // Any exception thrown by the read below, including a failed cast, is turned into false.
        return try {
            false.let {
                // Because type is fixed to Boolean::class, the when takes the Boolean branch,
                // which reads log_open with false as the default.
                val type: KClass<*> = Boolean::class
                when (type) {
                    String::class -> {
                        SpUtils.getInstance().getStringWithDefault("log_open", "")
                        null
                    }
                    Int::class -> {
                        SpUtils.getInstance().getInt((it as Int), "log_open") ?: SpUtils.getInstance().getIntDefault("log_open")
                        null
                    }
                    Boolean::class -> SpUtils.getInstance().getBoolean("log_open", it)
                    Long::class -> {
                        SpUtils.getInstance().getLong((it as Long), "log_open") ?: SpUtils.getInstance().getLongDefault("log_open")
                        null
                    }
                    else -> null
                }
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun getAppTheme(): ThemeNightEnum {
        return try {
            // Get theme value from SharedPreferences with default 0
            val themeValue: Int = 0.let {
                // Fixed to Int::class, so getInt supplies the stored value or 0; it returns null
                // only when SpUtils has no preferences, in which case getIntDefault is null too
                // and the elvis below gives 0.
                val type: KClass<*> = Int::class
                when (type) {
                    String::class -> {
                        SpUtils.getInstance().getStringWithDefault("app_theme", "")
                        null
                    }
                    Int::class -> SpUtils.getInstance().getInt((it as Int), "app_theme") ?: SpUtils.getInstance().getIntDefault("app_theme")
                    Boolean::class -> {
                        SpUtils.getInstance().getBoolean("app_theme", (it as Boolean))
                        null
                    }
                    Long::class -> {
                        SpUtils.getInstance().getLong((it as Long), "app_theme") ?: SpUtils.getInstance().getLongDefault("app_theme")
                        null
                    }
                    else -> null
                }
            } ?: 0

            // Convert int value to ThemeNightEnum using companion object method
            ThemeNightEnum.fromCode(themeValue)
        } catch (e: Exception) {
            // On error, return default LIGHT theme
            LogUtils.d("Failed to get theme: ${e.message}")
            // Any failure yields LIGHT.
            ThemeNightEnum.LIGHT
        }
    }

    @JvmStatic
    fun isAppBiological(): Boolean {
        // Unlike isLogOpen and getAppTheme, no try/catch wraps this read, so an exception from
        // SpUtils reaches the caller; when no preferences exist, getBoolean already returns false.
        return false.let {
            val type: KClass<*> = Boolean::class
            when (type) {
                String::class -> {
                    SpUtils.getInstance().getStringWithDefault("app_biological", "")
                    null
                }
                Int::class -> {
                    SpUtils.getInstance().getInt((it as Int), "app_biological") ?: SpUtils.getInstance().getIntDefault("app_biological")
                    null
                }
                Boolean::class -> SpUtils.getInstance().getBoolean("app_biological", it)
                Long::class -> {
                    SpUtils.getInstance().getLong((it as Long), "app_biological") ?: SpUtils.getInstance().getLongDefault("app_biological")
                    null
                }
                else -> null
            }
        } ?: false
    }

    @JvmStatic
    fun getChoiceHost(): String {
        // Fixed to String::class, so the result is the stored choice_host value, or an empty
        // string when the key is absent.
        return "".let {
            val type: KClass<*> = String::class
            when (type) {
                String::class -> SpUtils.getInstance().getStringWithDefault("choice_host", "")
                Int::class -> {
                    SpUtils.getInstance().getInt((it as Int), "choice_host") ?: SpUtils.getInstance().getIntDefault("choice_host")
                    null
                }
                Boolean::class -> {
                    SpUtils.getInstance().getBoolean("choice_host", (it as Boolean))
                    null
                }
                Long::class -> {
                    SpUtils.getInstance().getLong((it as Long), "choice_host") ?: SpUtils.getInstance().getLongDefault("choice_host")
                    null
                }
                else -> null
            }
        } ?: ""
    }
}
