/*
 * Models a red packet notice carrying packet id, group id, title and user code, encoded as UTF-8
 * JSON. Property names match the JSON keys exactly, and decode and encode use the same key set
 * plus extra. The preview text is "[Packet] " followed by the title.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * RedPacketMessage - Red packet message
 * Contains red packet ID, group ID, title and user code
 */
class RedPacketMessage : MessageContent() {

    /**
     * Red packet ID
     */
    var packet_id: String? = null

    /**
     * Group ID
     */
    var gid: String? = null

    /**
     * Red packet title
     */
    var title: String? = null

    /**
     * User code
     */
    var user_code: String? = null

    init {
        // Runs after the property initializers above, so each property starts as "" rather than
        // null despite the null declarations.
        mContentType = CONTENT_TYPE
        packet_id = ""
        gid = ""
        title = ""
        user_code = ""
    }

    companion object {
        const val TAG = "RedPacketMessage"
        const val CONTENT_TYPE = "jg:redPacket"
    }

    override fun conversationDigest(): String {
        // With the init defaults, a message that was never decoded gives "[Packet] " with nothing
        // after it.
        return "[Packet] $title"
    }

    override fun decode(data: ByteArray?) {
        if (data == null) {
            return
        }
        
        try {
            val jsonStr = String(data, StandardCharsets.UTF_8)
            // Malformed text throws here, so the catch leaves all five fields at their prior
            // values.
            val jsonObject = JSON.parseObject(jsonStr)
            
            packet_id = jsonObject.getString("packet_id") ?: ""
            gid = jsonObject.getString("gid") ?: ""
            title = jsonObject.getString("title") ?: ""
            user_code = jsonObject.getString("user_code") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            // Malformed payload: keep the fields read so far
        }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                // The ?: "" guards cover a caller setting a property back to null after
                // construction, so the payload never carries a null for these keys.
                put("packet_id", packet_id ?: "")
                put("gid", gid ?: "")
                put("title", title ?: "")
                put("user_code", user_code ?: "")
                put("extra", extra)
            }
        } catch (e: JSONException) {
            // Keep whatever was put before the failure
        }
        
        val jsonStr = jsonObject.toString()
        return jsonStr.toByteArray(StandardCharsets.UTF_8)
    }
}
