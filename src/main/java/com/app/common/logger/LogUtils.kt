package com.app.common.logger

import com.orhanobut.logger.Logger

object LogUtils {

    /**
     * Off by default; every method here returns without output until this is set to true.
     */
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun logMessage(tag: String?, msg: String) {
        if (enabled)
            Logger.c(tag).a(msg)
    }

    @JvmStatic
    fun logJson(tag: String?, json: String?) {
        if (enabled)
            Logger.c(tag).b(json!!)
    }

    @JvmStatic
    fun logString(msg: String?) {
        if (enabled)
            Logger.b(msg!!)
    }

    @JvmStatic
    fun logObject(obj: Any?) {
        if (enabled)
            obj.toString()
    }

}
