/*
 * Detects repeated clicks by comparing the current time with lastClickTime. All three overloads
 * share this field, and the two id-taking overloads also share mViewId, so a call to one overload
 * changes what the others see.
 */
package com.app.common.utils

/**
 * 防止用户重复点击
 */
object FastClickUtils {
    private const val MIN_CLICK_DELAY_TIME: Long = 500 //ms
    private var lastClickTime: Long = 0
    private var mViewId = 0

    /**
     * The time is stored only when a click is accepted, so taps keep being rejected until 500 ms
     * have passed since the last accepted one.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 快速点击时不更新上次点击时间
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true
        }
        lastClickTime = currentTime
        return false
    }

    /**
     * Always records the time and id. It returns true only for the same id within 500 ms
     * inclusive, e.g. id 5 at 0 ms then id 5 at 500 ms.
     */
    fun isFastClick(viewId: Int): Boolean {
        val curClickTime = System.currentTimeMillis()
        //两次点击间隔不超过MIN_CLICK_DELAY_TIME && 点击的是同一个View
        val flag = (curClickTime - lastClickTime <= MIN_CLICK_DELAY_TIME
                && mViewId == viewId)
        lastClickTime = curClickTime
        mViewId = viewId
        return flag
    }

    fun isFastClick(viewId: Int, time: Int): Boolean {
        val curClickTime = System.currentTimeMillis()
        //两次点击间隔不超过time && 点击的是同一个View
        val flag = (curClickTime - lastClickTime <= time
                && mViewId == viewId)
        lastClickTime = curClickTime
        mViewId = viewId
        return flag
    }

}
