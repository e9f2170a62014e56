/*
 * Carries a group event notification as a JSON message body. operation names the event, and the
 * companion constants are its known values; the body also holds the operator's user code, a data
 * string and a readable message. Unlike the sibling message classes, encode writes the fields as
 * they are and decode stores whatever getString returns, so absent keys decode to null rather than
 * to an empty string.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.app.common.logger.LogUtils
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

class GroupNotificationMessage : MessageContent() {
    init {
        mContentType = "jg:GrpNtf"
    }

    var operation: String? = "" //操作
    var operator_user_code: String? = ""
    var data: String? = null //操作数据(json)
    var message: String? = null  //操作描述

    /**
     * Falls back to the fixed text Notification when no message was set or decoded.
     */
    override fun conversationDigest(): String = message ?: "Notification"

    override fun encode(): ByteArray {
        val obj = JSONObject()
        try {
            obj.put("operation", operation)
            obj.put("operator_user_code", operator_user_code)
            // data is put as a string, so it travels as escaped text inside the outer object
            // rather than as a nested object.
            obj.put("data", data)
            obj.put("message", message)
            obj.put("extra", extra)
        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
        return obj.toString().toByteArray(StandardCharsets.UTF_8)
    }

    /**
     * The parameter is bs, not data, so that data below refers to the property rather than being
     * shadowed by a parameter.
     */
    override fun decode(bs: ByteArray?) {
        if (bs == null) {
            LogUtils.instance.e(TAG, "decode but data is null")
            return
        }
        val jsonString = String(bs, StandardCharsets.UTF_8)
        try {
            val jsonObject: JSONObject = com.alibaba.fastjson.JSON.parseObject(jsonString)
            operation = jsonObject.getString("operation")
            operator_user_code = jsonObject.getString("operator_user_code")
            data = jsonObject.getString("data")
            message = jsonObject.getString("message")
            extra = jsonObject.getString("extra")
        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
    }

    companion object {
        const val TAG = "GroupNotificationMessage"

        /**
         * Create Group
         */
        const val CREATE = "Create"

        /**
         * Add a group member
         */
        const val ADD = "Add"

        /**
         * Quit group
         */
        const val QUIT = "Quit"

        /**
         * Dismiss group
         */
        const val DISMISS = "Dismiss"

        /**
         * Kick out of group
         */
        const val KICKED = "Kicked"

        /**
         * Rename the group
         */
        const val RENAME = "Rename"
    }
}
