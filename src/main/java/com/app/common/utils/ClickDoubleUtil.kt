/*
 * Tells a repeated click from a new one by the time since the last accepted click.
 */
package com.app.common.utils

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object ClickDoubleUtil {
    private var lastTime: Long = 0

    fun isDouble(): Boolean {
        val now = DateUtils.getTimeStamp()
        // lastTime moves only on accepted clicks. With calls at 1000, 1300 and 1450, the last two
        // count as double because both fall within 500 of 1000, and a gap of exactly 500 also
        // counts as double.
        if (now - lastTime > 500) {
            lastTime = now
            return false
        } else {
            return true
        }
    }
}
