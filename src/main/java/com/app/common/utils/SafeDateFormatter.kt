/*
 * Turns a message timestamp into a label: today or yesterday with HH:mm, month and day for the
 * current year, or a full date otherwise. formatChatTimeSafe is the entry point, and each
 * formatting step catches its own failure. It falls back first to a fixed MM/dd HH:mm pattern and
 * last to a plain "Time: <millis>" string, logging each fallback. isValidDatePattern lets callers
 * check a pattern up front.
 */
package com.app.common.utils

import android.content.Context
import com.app.common.R
import com.app.common.logger.LogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 安全的日期格式化工具类
 */
object SafeDateFormatter {
    
    private const val TAG = "SafeDateFormatter"
    
    /**
     * 安全地格式化聊天时间
     * @param context Context用于字符串资源
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    fun formatChatTimeSafe(context: Context?, timestamp: Long): String {
        return try {
            formatChatTimeInternal(context, timestamp)
        } catch (e: IllegalArgumentException) {
            LogUtils.logJson(TAG, "SimpleDateFormat pattern error: ${e.message}")
            // 使用安全的备用方案
            formatTimeWithFallback(timestamp)
        } catch (e: Exception) {
            LogUtils.logJson(TAG, "Date formatting failed: ${e.message}")
            formatTimestampAsString(timestamp)
        }
    }
    
    /**
     * 内部方法：格式化聊天时间
     */
    private fun formatChatTimeInternal(context: Context?, timestamp: Long): String {
        // The clock is read once, so both day checks compare against the same instant; both
        // calendars use the default time zone and locale.
        val now = System.currentTimeMillis()
        val todayCal = Calendar.getInstance().apply { timeInMillis = now }
        val msgCal = Calendar.getInstance().apply { timeInMillis = timestamp }
        
        return when {
            isSameDay(todayCal, msgCal) -> {
                val timeStr = formatTime(timestamp, "HH:mm")
                // Without a context, English fallback text is used instead of the string resource.
                context?.getString(R.string.time_today, timeStr) ?: "Today $timeStr"
            }
            isYesterday(todayCal, msgCal) -> {
                val timeStr = formatTime(timestamp, "HH:mm")
                context?.getString(R.string.time_yesterday, timeStr) ?: "Yesterday $timeStr"
            }
            // Reached only when the message is neither today nor yesterday, so a matching year
            // picks the short MM/dd form.
            todayCal.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR) -> {
                formatTime(timestamp, "MM/dd HH:mm")
            }
            else -> {
                formatTime(timestamp, "yyyy/MM/dd HH:mm")
            }
        }
    }
    
    /**
     * 安全地格式化时间
     * 如果pattern错误，使用最安全的pattern
     */
    private fun formatTime(timestamp: Long, pattern: String): String {
        return try {
            // A formatter is created per call, so no SimpleDateFormat instance is shared between
            // threads.
            val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            formatter.format(Date(timestamp))
        } catch (e: Exception) {
            LogUtils.logJson(TAG, "Failed to format with pattern: $pattern")
            // 使用最安全的备用pattern
            formatTimeWithFallback(timestamp)
        }
    }
    
    /**
     * 使用安全的备用pattern格式化时间
     */
    private fun formatTimeWithFallback(timestamp: Long): String {
        return try {
            // 使用最安全的pattern
            val safeFormatter = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
            safeFormatter.format(Date(timestamp))
        } catch (e: Exception) {
            LogUtils.logJson(TAG, "Fallback formatting also failed")
            // 最后的兜底方案：直接返回时间戳的字符串表示
            formatTimestampAsString(timestamp)
        }
    }
    
    /**
     * 最后的兜底方案：将时间戳转换为可读的字符串
     */
    private fun formatTimestampAsString(timestamp: Long): String {
        // 简单的时间戳格式化，避免使用SimpleDateFormat
        return "Time: $timestamp"
    }
    
    /**
     * 检查是否为同一天
     */
    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Both year and day-of-year must match, so the same calendar date in different years does
        // not count.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
    
    /**
     * 检查是否为昨天
     */
    private fun isYesterday(calNow: Calendar, calTime: Calendar): Boolean {
        // 时间加一天后与当前同一天即为昨天（可跨年）
        val nextDay = (calTime.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        // The message time is moved forward one day, so Dec 31 plus one becomes Jan 1 of the next
        // year and matches a Jan 1 "now".
        return isSameDay(calNow, nextDay)
    }
    
    /**
     * 验证pattern是否安全
     * @param pattern 要验证的pattern
     * @return true表示安全，false表示可能有问题
     */
    fun isValidDatePattern(pattern: String): Boolean {
        return try {
            // Only the constructor's pattern check runs and nothing is formatted; exceptions other
            // than IllegalArgumentException propagate.
            SimpleDateFormat(pattern, Locale.getDefault())
            true
        } catch (e: IllegalArgumentException) {
            LogUtils.logJson(TAG, "Invalid date pattern: $pattern")
            false
        }
    }
}
