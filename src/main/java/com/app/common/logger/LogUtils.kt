/*
 * Wraps the orhanobut Logger behind one switch. Every method returns without logging unless
 * enabled is true. The tagged variants route through Logger.t(tag) and then log at debug, error or
 * JSON level.
 */
package com.app.common.logger

import com.orhanobut.logger.Logger

object LogUtils {

    @JvmField
    var enabled: Boolean = false

    val instance: LogUtils
        get() = this

    @JvmStatic
    fun d(msg: String?) {
        if (enabled)
            Logger.d(msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (enabled)
            Logger.t(tag).e(msg.toString())
    }

    @JvmStatic
    fun logMessage(tag: String?, msg: String) {
        if (enabled)
            Logger.t(tag).d(msg)
    }

    @JvmStatic
    fun logJson(tag: String?, json: String?) {
        if (enabled)
            Logger.t(tag).json(json)
    }

    @JvmStatic
    fun logString(msg: String?) {
        if (enabled)
            Logger.d(msg.toString())
    }

    @JvmStatic
    fun logObject(obj: Any?) {
        if (enabled)
            obj.toString()
    }

}
