/*
 * Extension shortcuts let an Activity or Fragment call createSafeHandler() on itself; JvmName
 * fixes the Java class name to SafeHandlerUtilsKt.
 */
@file:JvmName("SafeHandlerUtilsKt")

package com.app.common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Activity安全Handler的扩展函数
 */
fun FragmentActivity.createSafeHandler(): SafeHandlerUtils.SafeHandler {
    return SafeHandlerUtils.createSafeHandler(this)
}

/**
 * Fragment安全Handler的扩展函数
 */
fun Fragment.createSafeHandler(): SafeHandlerUtils.SafeHandler {
    return SafeHandlerUtils.createSafeHandler(this)
}
