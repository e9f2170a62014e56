/*
 * Converts millisecond timestamps, second or minute counts and date strings into display text for
 * clocks, durations and chat-style relative dates. Most formatters create a new SimpleDateFormat
 * in the default locale on each call, so no formatter instance is shared between threads. Relative
 * dates go through judgeDate, which sorts a date into one of three private tags. getDateTimeString
 * then picks a weekday, month-day or full-date label and appends a 12- or 24-hour clock from
 * getTimeString, chosen by the system setting. Duration text with units comes from string
 * resources, so those methods need a Context.
 */
package com.app.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.app.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    const val FORMAT = "yyyy-MM-dd"
    const val FORMAT_DETAIL = "yyyy-MM-dd HH:mm:ss"
    /**
     * These three values serve only as distinct result tags returned by judgeDate and matched in
     * getDateTimeString.
     */
    private const val TODAY = 6                      // 今天
    private const val YESTERDAY = 15                 // 昨天
    private const val OTHER = 2014                   // 其他

    fun formatTime(date: Date, type: String): String {
        return SimpleDateFormat(type, Locale.getDefault()).format(date)
    }

    fun formatTime(t: Long, pattern: String?): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(t))
    }

    fun formatTime(t: String, pattern: String): String {
        // Parses the text and reformats it with the same pattern, which normalizes it. Input that
        // does not match the pattern makes parse throw ParseException.
        return formatTime(SimpleDateFormat(pattern, Locale.getDefault()).parse(t)!!, pattern)
    }

    fun formatTime(time: String): Date {
        // Only the date part is read, so the result is local midnight of that day in the default
        // time zone. A string not in yyyy-MM-dd form throws ParseException.
        return SimpleDateFormat(FORMAT, Locale.getDefault()).parse(time)!!
    }

    /**
     * Takes milliseconds. Example: 3,725,000 gives second 5, minute 2 and hour 1, and the third
     * branch prints 01:02:05, while 45,000 prints 45秒. Hours wrap modulo 24, so whole days do not
     * appear.
     */
    fun formatTime(time: Long): String {

        val second = time / 1000 % 60
        val minute = time / 1000 / 60 % 60
        val hour = time / 1000 / 3600 % 24

        if (time < 60 * 1000) {
            return String.format(Locale.getDefault(), "%02d秒", second)
        } else if (time < 60 * 60 * 1000) {
            return String.format(Locale.getDefault(), "%02d:%02d", minute, second)
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second)
        }
    }

    /**
     * Takes seconds. Unlike the Long overload, hours are not wrapped, so 3,725 gives 01:02:05 and
     * 90,000 gives 25:00:00.
     */
    fun formatTime(time: Int): String {
        val hour = time / 3600
        val minute = time % 3600 / 60
        val second = time % 60
        return getStringFormat(hour) + ":" + getStringFormat(minute) + ":" + getStringFormat(second)
    }

    private fun getStringFormat(data: Int): String {
        return if (data < 10) "0$data" else data.toString()
    }

    @JvmStatic
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    @JvmStatic
    fun getTimeStamp(): Long {
        return Date().time
    }

    /**
     * Returns an empty string for non-positive millis. In 24-hour mode it uses HH:mm. Otherwise it
     * builds h:mm from Calendar.HOUR (0..11) with no AM/PM marker, showing hour 0 as 00 in the
     * morning and as 12 in the afternoon, so 13:05 becomes 1:05.
     */
    private fun getTimeString(dateMillis: Long, context: Context, isChina: Boolean): String {
        if (dateMillis <= 0) return ""
        val date = Date(dateMillis)
        return if (isTime24Hour(context)) {
            formatTime(date, "HH:mm")
        } else {
            val cal = Calendar.getInstance()
            cal.timeInMillis = dateMillis
            val hour = cal.get(Calendar.HOUR)
            val hourStr: String
            val mm = cal[Calendar.AM_PM]
            if (mm == Calendar.AM) {
                hourStr = if (hour < 6 && hour == 0) {
                    "00"
                } else {
                    "$hour"
                }
            } else {
                hourStr = if (hour == 0) {
                    "12"
                } else {
                    "$hour"
                }
            }
            // 分钟
            val minute = cal[Calendar.MINUTE]
            val minuteStr = minute.toString()
            val time = hourStr + ":" + if (minute < 10) "0$minuteStr" else minuteStr
            if (isChina) {
                // 中文需要加个空格分离
                if (!TextUtils.isEmpty("")) {
                    "   $time"
                } else {
                    time
                }
            } else {
                if (!TextUtils.isEmpty("")) {
                    "$time   "
                } else {
                    time
                }
            }
        }
    }

    // 获取星期
    private fun getWeekDay(context: Context, dayInWeek: Int): String {
        // Maps Calendar.DAY_OF_WEEK values to localized names. Any value outside SUNDAY..SATURDAY
        // gives an empty string.
        return when (dayInWeek) {
            Calendar.SUNDAY -> context.resources.getString(R.string.str_date_sunday)
            Calendar.MONDAY -> context.resources.getString(R.string.str_date_monday)
            Calendar.TUESDAY -> context.resources.getString(R.string.str_date_tuesday)
            Calendar.WEDNESDAY -> context.resources.getString(R.string.str_date_wednesday)
            Calendar.THURSDAY -> context.resources.getString(R.string.str_date_thursday)
            Calendar.FRIDAY -> context.resources.getString(R.string.str_date_friday)
            Calendar.SATURDAY -> context.resources.getString(R.string.str_date_saturday)
            else -> ""
        }
    }

    private fun isTime24Hour(context: Context): Boolean {
        // 可以方便取出系统设置是12小时还是24小时
        val timeFormat = Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
        // The setting may be absent and read as null, which counts as 12-hour.
        return timeFormat != null && timeFormat == "24"
    }

    private fun unitFormat(time: Int): String {
        //时、分、秒格式化
        return if (time in 0..9) {
            "0$time"
        } else {
            "$time"
        }
    }

    /**
     * The time argument is in minutes and is scaled to milliseconds before splitting. For example,
     * 90 gives hour 1 and minute 30, and the result is the hour text followed by the minute text.
     * Because the input is whole minutes, second is always 0 here, and the under-a-minute branch
     * is reached only for values below 1.
     */
    fun format(activity: Context, time: Long): String {
        val second = time * 60 * 1000 / 1000 % 60
        val minute = time * 60 * 1000 / 60 / 1000 % 60
        val hour = time * 60 * 1000 / 3600 / 1000 % 24
        val day = time * 60 * 1000 / 86400 / 1000

        val `date` = time * 60 * 1000
        if (`date` < 60 * 1000) {
            //小于1分钟
            return activity.getString(R.string.seconds, "$second")
        } else if (`date` < 60 * 60 * 1000) {
            //大于1分钟小于1小时
            val sb = StringBuffer()
            sb.append(activity.getString(R.string.minute, "$minute"))
            if (second != 0L) {
                sb.append(activity.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        } else if (`date` < 24 * 60 * 60 * 1000) {
            //大于1小时小于1天
            val sb = StringBuffer()
            sb.append(activity.getString(R.string.hour, "$hour"))
            if (minute != 0L) {
                sb.append(activity.getString(R.string.minute, "$minute"))
            }
            if (second != 0L) {
                sb.append(activity.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        } else {
            //大于1天
            val sb = StringBuffer()
            sb.append(activity.getString(R.string.day, "$day"))
            // Above a day, each part is appended only when it is positive, so 1,500 minutes (25 h)
            // gives the day text for 1 followed by the hour text for 1.
            if (hour > 0) {
                sb.append(activity.getString(R.string.hour, "$hour"))
            }
            if (minute > 0) {
                sb.append(activity.getString(R.string.minute, "$minute"))
            }
            if (second > 0) {
                sb.append(activity.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        }
    }

    /**
     * 友好时间显示（安全版本）
     */
    fun formatChatTime(ctx: Context?, timestamp: Long): String {
        // Delegates entirely to SafeDateFormatter and passes a null Context through unchanged.
        return SafeDateFormatter.formatChatTimeSafe(ctx, timestamp)
    }

    /**
     * 友好时间显示（旧版本）
     * @deprecated 推荐使用 SafeDateFormatter.formatChatTimeSafe
     */
    @Deprecated(
        message = "Use SafeDateFormatter.formatChatTimeSafe instead"
    )
    /**
     * Compares calendar year and day of year against now, and against a clone moved back one day,
     * so yesterday works across month and year ends (Jan 1 matches Dec 31 of the previous year). A
     * null Context falls back to English labels. Other dates in the same year use MM/dd HH:mm, and
     * dates in other years also show yyyy.
     */
    fun formatChatTimeLegacy(ctx: Context?, timestamp: Long): String {
        val now = System.currentTimeMillis()
        val calNow = Calendar.getInstance().apply { timeInMillis = now }
        val calTs = Calendar.getInstance().apply { timeInMillis = timestamp }

        // 今日
        if (calNow[Calendar.YEAR] == calTs[Calendar.YEAR] && calNow[Calendar.DAY_OF_YEAR] == calTs[Calendar.DAY_OF_YEAR]) {
            val hm = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
            return ctx?.getString(R.string.time_today, hm) ?: "Today $hm"
        }

        // 昨日
        val calYesterday = (calNow.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        if (calYesterday[Calendar.YEAR] == calTs[Calendar.YEAR] && calYesterday[Calendar.DAY_OF_YEAR] == calTs[Calendar.DAY_OF_YEAR]) {
            val hm = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
            return ctx?.getString(R.string.time_yesterday, hm) ?: "Yesterday $hm"
        }
        if (calNow[Calendar.YEAR] == calTs[Calendar.YEAR]) {
            // 本年
            return SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(Date(timestamp))
        }
        // 跨年
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(timestamp))
    }

    /**
     * Takes milliseconds and follows the same branches as format without the minute scaling.
     * Example: 3,725,000 is under a day and gives hour 1, minute 2 and second 5, each appended in
     * turn. Zero minute or second parts are skipped.
     */
    fun formatMs(ctx: Context, time: Long): String {
        val second = time / 1000 % 60
        val minute = time / 1000 / 60 % 60
        val hour = time / 1000 / 3600 % 24
        val day = time / 1000 / 3600 / 24

        val `date` = time
        if (`date` < 60 * 1000) {
            //小于1分钟
            return ctx.getString(R.string.seconds, "$second")
        } else if (`date` < 60 * 60 * 1000) {
            //大于1分钟小于1小时
            val sb = StringBuffer()
            sb.append(ctx.getString(R.string.minute, "$minute"))
            if (second != 0L) {
                sb.append(ctx.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        } else if (`date` < 24 * 60 * 60 * 1000) {
            //大于1小时小于1天
            val sb = StringBuffer()
            sb.append(ctx.getString(R.string.hour, "$hour"))
            if (minute != 0L) {
                sb.append(ctx.getString(R.string.minute, "$minute"))
            }
            if (second != 0L) {
                sb.append(ctx.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        } else {
            //大于1天
            val sb = StringBuffer()
            sb.append(ctx.getString(R.string.day, "$day"))
            if (hour > 0) {
                sb.append(ctx.getString(R.string.hour, "$hour"))
            }
            if (minute > 0) {
                sb.append(ctx.getString(R.string.minute, "$minute"))
            }
            if (second > 0) {
                sb.append(ctx.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        }
    }

    /**
     * Takes seconds. Unlike formatMs, the hour and day branches never append seconds, so 3,725
     * yields only the hour text for 1 and the minute text for 2.
     */
    fun formatSecond(ctx: Context, time: Long): String {
        val second = time % 60
        val minute = time / 60 % 60
        val hour = time / 3600 % 24
        val day = time / 3600 / 24

        val `date` = time
        if (`date` < 60) {
            //小于1分钟
            return ctx.getString(R.string.seconds, "$second")
        } else if (`date` < 60 * 60) {
            //大于1分钟小于1小时
            val sb = StringBuffer()
            sb.append(ctx.getString(R.string.minute, "$minute"))
            if (second != 0L) {
                sb.append(ctx.getString(R.string.seconds, "$second"))
            }
            return sb.toString()
        } else if (`date` < 24 * 60 * 60) {
            //大于1小时小于1天
            val sb = StringBuffer()
            sb.append(ctx.getString(R.string.hour, "$hour"))
            if (minute != 0L) {
                sb.append(ctx.getString(R.string.minute, "$minute"))
            }
            return sb.toString()
        } else {
            //大于1天
            val sb = StringBuffer()
            sb.append(ctx.getString(R.string.day, "$day"))
            if (hour > 0) {
                sb.append(ctx.getString(R.string.hour, "$hour"))
            }
            if (minute > 0) {
                sb.append(ctx.getString(R.string.minute, "$minute"))
            }
            return sb.toString()
        }
    }

    fun formatTime13(t: Long, pattern: String?): String {
        // The input is in seconds and is multiplied by 1000 before formatting.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(t * 1000))
    }

    /**
     *   将小视频时长格式化为 "分:秒" 的样式
    */
    fun formatVideoDuration(seconds: Long): String {
        // Negative input is clamped to 0. Minutes are neither capped nor split into hours, so 125
        // gives 2:05 and 3,725 gives 62:05.
        val safe = if (seconds < 0) 0L else seconds
        val min = safe / 60
        val sec = safe % 60
        return String.format(Locale.getDefault(), "%d:%02d", min, sec)
    }

    /**
     * Here format is a Calendar field constant, not a pattern, and the date string must match
     * yyyy-MM-dd. For example, Calendar.MONTH is zero-based, so a March date gives 2.
     */
    fun getDateParam(date: String, format: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.time = formatTime(date)
        return calendar.get(format)
    }

    /**
     *  获取时间时间
     * 如果是今天 会返回 hh:mm
     * 如果是昨天 会返回 昨天 hh:mm
     * 如果在同一个星期（昨天之前）会返回周几 hh:mm
     * 如果在同一年会返回 M/d hh:mm
     * 其余的返回yyyy/M/d hh:mm
     * showTime是否显示时间
     */
    fun getDateTimeString(
        dateMillis: Long,
        showTime: Boolean,
        context: Context,
        isChina: Boolean
    ): String? {
        if (dateMillis <= 0) return ""
        val date = Date(dateMillis)
        // judgeDate decides between the today, yesterday and other branches. The month, year and
        // week fields read below matter only for the other branch.
        val resule = judgeDate(date)
        val now = System.currentTimeMillis()
        val nowCal = Calendar.getInstance()
        val cal = Calendar.getInstance()
        cal.timeInMillis = dateMillis
        nowCal.timeInMillis = now
        val mm = cal[Calendar.MONTH]
        val yy = cal[Calendar.YEAR]
        val ww = cal[Calendar.WEEK_OF_MONTH]
        val nowMm = nowCal[Calendar.MONTH]
        val nowYy = nowCal[Calendar.YEAR]
        val nowWw = nowCal[Calendar.WEEK_OF_MONTH]
        when (resule) {
            TODAY -> return getTimeString(dateMillis, context, isChina)
            YESTERDAY -> {
                val sb = context.resources.getString(R.string.str_date_yesterday)
                return if (showTime) {
                    sb + " " + getTimeString(dateMillis, context, isChina)
                } else {
                    sb
                }
            }
            OTHER -> {
                // 本周
                val st = if (yy == nowYy) {
                    // A date counts as this week only when year, month and WEEK_OF_MONTH all match
                    // now. As a result, a week that spans two months does not match across the
                    // month change. Week boundaries follow the first day of week of the default
                    // locale.
                    if (mm == nowMm && ww == nowWw) {
                        // 一周内展示周几
                        getWeekDay(
                            context,
                            cal[Calendar.DAY_OF_WEEK]
                        )
                    } else {
                        // 一年内展示月日
                        formatTime(date, "M/d")
                    }
                } else {
                    formatTime(date, "yyyy/M/d")
                }
                return if (showTime) {
                    st + " " + getTimeString(dateMillis, context, isChina)
                } else {
                    st
                }
            }
            else -> return null
        }
    }

    /**
     *  获取音视频时长
     */
    fun getDuration(time: Int): String {
        // Takes seconds. Under an hour it gives mm:ss, otherwise hh:mm:ss, and 100 hours or more
        // shows as 99:59:59. Example: for 3,725, m is 62, so h is 1, m becomes 2 and s is 3,725 -
        // 3,600 - 120 = 5, producing 01:02:05.
        return if (time <= 0) "00:00" else {
            var m = time / 60
            if (m < 60) {
                val s = time % 60
                unitFormat(m) + ":" + unitFormat(s)
            } else {
                val h = m / 60
                if (h > 99) {
                    "99:59:59"
                } else {
                    m %= 60
                    val s = time - h * 3600 - m * 60
                    unitFormat(h) + ":" + unitFormat(m) + ":" + unitFormat(s)
                }
            }
        }
    }


    @SuppressLint("SimpleDateFormat")
    fun getTime(): String {
        val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        // DateFormat.format accepts the Long as a Number of milliseconds. The hyphen-only pattern
        // keeps the result free of spaces and colons.
        return format.format(System.currentTimeMillis())
    }

    /**
     * 判断是不是当天 昨天 还是其他
     */
    fun judgeDate(date: Date): Int {

        //今天0时
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        //昨天0时
        val yesterday = Calendar.getInstance()
        // Adding to DAY_OF_MONTH rolls over month and year, so on the 1st, yesterday is the last
        // day of the previous month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1)
        yesterday[Calendar.HOUR_OF_DAY] = 0
        yesterday[Calendar.MINUTE] = 0
        yesterday[Calendar.SECOND] = 0
        yesterday[Calendar.MILLISECOND] = 0

        //明天0时
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_MONTH, +1)
        tomorrow[Calendar.HOUR_OF_DAY] = 0
        tomorrow[Calendar.MINUTE] = 0
        tomorrow[Calendar.SECOND] = 0
        tomorrow[Calendar.MILLISECOND] = 0
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The midnights of yesterday, today and tomorrow split time into half-open ranges.
        // Anything before yesterday's midnight is OTHER, [yesterday, today) is YESTERDAY, [today,
        // tomorrow) is TODAY, and anything from tomorrow's midnight on is OTHER again.
        return if (calendar.before(yesterday)) {
            OTHER
        } else if (calendar.before(today)) {
            YESTERDAY
        } else if (calendar.before(tomorrow)) {
            TODAY
        } else {
            OTHER
        }
    }
}
