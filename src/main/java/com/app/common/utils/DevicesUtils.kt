/*
 * Exposes device details read from android.os.Build. The model string has all whitespace removed,
 * and a null model yields an empty string.
 */
package com.app.common.utils

import android.os.Build
import kotlin.text.Regex

object DevicesUtils {

    /**
     * 获取手机型号
     */
    fun getModel(): String {
        return Build.MODEL.let { it?.trim { c -> c <= ' ' }?.replace(Regex("\\s*"), "") ?: "" }
    }

    /**
     * 手机品牌
     */
    fun getBrand(): String = Build.BRAND

    /**
     * 系统版本号int
     */
    fun getSDKVersion() = Build.VERSION.SDK_INT

    /**
     * 系统版本
     */
    fun getSysVersion(): String? = Build.VERSION.RELEASE
}
