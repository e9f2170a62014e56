/*
 * Runs per-TextView countdowns to an absolute end time and shows the remaining time once per
 * second. startCountdown builds a key from the view hash plus the tag, cancels any earlier timer
 * under that key, then stores the timer, a weak view reference and the tag in three parallel maps.
 * onFinish and cancelAll clear those maps together. Each tick reads the view through the weak map,
 * so a view that has been collected stops its timer.
 */
package io.token.talk.base.business.timer

import android.os.CountDownTimer
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * 计时器管理器 - 自动绑定 View 类型
 */
object CountdownTimerManager {

    val timers = mutableMapOf<String, CountDownTimer>()
    val viewRefs = mutableMapOf<String, WeakReference<TextView>>()
    val tags = mutableMapOf<String, String?>()

    // 释放所有定时器
    fun cancelAll() {
        timers.values.forEach { it.cancel() }
        timers.clear()
        viewRefs.clear()
        tags.clear()
    }

    /**
     * 格式化倒计时
     */
    fun formatDuration(durationMs: Long): String {
        // Example: 90061000 ms is 1 day, 1 h, 1 min and 1 s, formatted as 01:01:01:01. Under one
        // day the day field is dropped.
        val days = durationMs / (1000 * 60 * 60 * 24)
        val hours = (durationMs / (1000 * 60 * 60)) % 24
        val minutes = (durationMs / (1000 * 60)) % 60
        val seconds = (durationMs / 1000) % 60
        return if (days > 0) {
            String.format("%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    @Suppress("unused", "MemberVisibilityCanBePrivate")
    fun formatRemaining(endMs: Long): String {
        val remaining = endMs - System.currentTimeMillis()
        return if (remaining <= 0) {
            "00:00:00"
        } else {
            formatDuration(remaining)
        }
    }

    fun startCountdown(
        textView: TextView,
        endMs: Long,
        tag: String?,
        onFinish: ((TextView, String?) -> Unit)? = null
    ) {
        // The same view with the same tag replaces its earlier timer, and a null tag shares its
        // key with the literal tag default.
        val key = "${textView.hashCode()}_${tag ?: "default"}"

        // 取消旧定时器
        timers[key]?.cancel()
        timers.remove(key)
        viewRefs.remove(key)
        tags.remove(key)

        val remaining = endMs - System.currentTimeMillis()
        // When the end time has already passed, the view shows zero and onFinish fires at once,
        // with no timer registered.
        if (remaining <= 0) {
            textView.text = "00:00:00"
            onFinish?.invoke(textView, tag)
            return
        }

        textView.text = formatDuration(remaining)

        val timer = object : CountDownTimer(remaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val tv = viewRefs[key]?.get()
                if (tv == null) {
                    cancel()
                    return
                }
                tv.text = formatDuration(millisUntilFinished)
            }

            override fun onFinish() {
                val tv = viewRefs[key]?.get()
                val tagValue = tags[key]
                if (tv != null) {
                    tv.text = "00:00:00"
                    onFinish?.invoke(tv, tagValue)
                }
                timers.remove(key)
                viewRefs.remove(key)
                tags.remove(key)
            }
        }

        timer.start()
        timers[key] = timer
        viewRefs[key] = WeakReference(textView)
        // A null tag is never stored, so onFinish later reads null from tags.
        tag?.let { tags[key] = it }
    }

}
