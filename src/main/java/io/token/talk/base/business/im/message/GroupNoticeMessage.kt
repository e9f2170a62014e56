/*
 * Carries a group update as a UTF-8 JSON message body: the name, the announcement and its version,
 * a type and an interval. encode and decode share one key set, and both map absent or null strings
 * to empty strings. The class is open, so subclasses inherit this encoding and the content type
 * set in init unless they reassign it.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.app.common.logger.LogUtils
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

open class GroupNoticeMessage : MessageContent() {
    init {
        mContentType = CONTENT_TYPE
    }
    var gid: String? = ""
    var name: String? = ""
    var announcement: String? = ""
    /**
     * Starts as null, but after an encode and decode round trip it comes back as an empty string.
     * After decoding, an unset version therefore looks the same as a blank one.
     */
    var announcement_version: String? = null
    var type = 0
    var interval = 0
    /**
     * Returns the NONE flag value whatever the fields hold.
     */
    override fun getFlags(): Int {
        return MessageFlag.NONE.value
    }

    override fun conversationDigest(): String {
        return "[Group Update] $name"
    }

    override fun encode(): ByteArray {
        val obj = JSONObject()
        try {
            obj.put("gid", gid ?: "")
            obj.put("name", name ?: "")
            obj.put("announcement", announcement ?: "")
            obj.put("announcement_version", announcement_version ?: "")
            obj.put("type", type)
            obj.put("interval", interval)
            obj.put("extra", extra)
        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
        return obj.toString().toByteArray(StandardCharsets.UTF_8)
    }

    override fun decode(data: ByteArray?) {
        if (data == null) {
            LogUtils.instance.e(TAG, "decode but data is null")
            return
        }
        val jsonString = String(data, StandardCharsets.UTF_8)
        try {
            val jsonObject: JSONObject = com.alibaba.fastjson.JSON.parseObject(jsonString)
            gid = jsonObject.getString("gid") ?: ""
            name = jsonObject.getString("name") ?: ""
            announcement = jsonObject.getString("announcement") ?: ""
            announcement_version = jsonObject.getString("announcement_version") ?: ""
            type = jsonObject.getIntValue("type")
            interval = jsonObject.getIntValue("interval")
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
    }

    companion object {
        const val CONTENT_TYPE = "jg:group_notice"
        const val TAG = "GroupNoticeMessage"
    }
}
