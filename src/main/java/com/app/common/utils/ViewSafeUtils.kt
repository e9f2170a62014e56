/*
 * Extensions that post a delayed action and run it only while the Activity or Fragment is alive.
 * The state is checked both when posting and when the block fires, so a page closed during the
 * delay skips the action. The View overloads ignore the view and forward to the Fragment or
 * Activity version.
 */
package com.app.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object ViewSafeUtils {
    // ------------------------------ Activity 扩展 ------------------------------
    // 投递前和执行前都检查页面状态
    fun FragmentActivity.safePostDelayed(delay: Long, action: () -> Unit) {
        // isFinishing also covers the time between finish() and onDestroy.
        if (!isDestroyed && !isFinishing) {
            createSafeHandler().postDelayed({
                if (!isDestroyed && !isFinishing) {
                    action()
                }
            }, delay)
        }
    }

    // ------------------------------ Fragment 扩展 ------------------------------
    // 投递前和执行前都检查Fragment状态
    fun Fragment.safePostDelayed(delay: Long, action: () -> Unit) {
        // The view check skips the action once the Fragment's view is gone, even while the
        // Fragment is still added.
        if (isAdded && !isDetached && view != null) {
            createSafeHandler().postDelayed({
                if (isAdded && !isDetached && view != null) action()
            }, delay)
        }
    }

    // ------------------------------ View 扩展 ------------------------------
    fun View.safePostDelayed(fragment: Fragment, delay: Long, action: () -> Unit) {
        fragment.safePostDelayed(delay, action)
    }

    fun View.safePostDelayed(activity: FragmentActivity, delay: Long, action: () -> Unit) {
        activity.safePostDelayed(delay, action)
    }
}
