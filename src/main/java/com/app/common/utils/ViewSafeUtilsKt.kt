/*
 * Top-level safePostDelayed entry points for Activity and Fragment that call into ViewSafeUtils
 * with the same receiver, delay and action.
 */
@file:JvmName("ViewSafeUtilsKt")

package com.app.common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 扩展函数入口，统一调用工具类逻辑
 */
fun FragmentActivity.safePostDelayed(delay: Long, action: () -> Unit) {
    with(ViewSafeUtils) { safePostDelayed(delay, action) }
}

fun Fragment.safePostDelayed(delay: Long, action: () -> Unit) {
    with(ViewSafeUtils) { safePostDelayed(delay, action) }
}
