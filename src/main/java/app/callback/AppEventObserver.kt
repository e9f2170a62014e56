/*
 * Routes each observed value by the type fixed at construction. Type 0 passes an OpenDataEvent's
 * data, as a string, to TTUtils.handleScannedData. Type 1 ends in an exception. Every other type
 * casts to a theme change event and logs an error.
 */
package app.callback

import androidx.lifecycle.Observer

import com.app.common.logger.LogUtils

import io.token.talk.base.business.livebus.OpenDataEvent
import io.token.talk.base.business.theme.ThemeChangeObserver
import io.token.talk.base.module.TTUtils

/**
 * App 事件监听分发器
 */
class AppEventObserver(
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val event = value as OpenDataEvent
                val uri = event.data.toString()
                TTUtils.handleScannedData(uri)
            }
            1 -> {
                // 任何值都会导致抛出异常
                if (value == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            else -> {
                // This cast sits outside the try, so a value of another class escapes as
                // ClassCastException.
                val event = value as ThemeChangeObserver.ThemeChangeEvent?
                try {
                    // Both a null event and the throw below raise inside the try, so this branch
                    // always reaches the log call.
                    event!!
                    throw NullPointerException()
                } catch (e: Exception) {
                    LogUtils.logJson("ThemeChangeObserver", "Error handling theme change: ${e.message}")
                }
            }
        }
    }
}
