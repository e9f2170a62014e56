/*
 * Carries a giveaway announcement as a chat message whose body is a UTF-8 JSON object. encode
 * writes every field and turns null strings into empty ones, and decode reads the same keys back,
 * so after a round trip id, prize and reminder are never null. A parse failure is logged, and it
 * leaves the fields assigned before it; the rest keep their old values.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.app.common.logger.LogUtils
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

class GiveawayMessage : MessageContent() {
    init {
        mContentType = CONTENT_TYPE
    }
    /**
     * Nullable, unlike gid and the other strings, but encode and decode both map null to an empty
     * string.
     */
    var id: String? = ""
    var prize: String? = ""
    var gid = ""
    var cover = ""
    var description = ""
    var quantity = 0
    var reminder: String? = ""
    var end_time:Long = 0


    override fun conversationDigest(): String {
        // Built from the current fields: prize "Phone" and quantity 2 give "[Giveaway] Phone x 2".
        // A null prize would print as the word null.
        return "[Giveaway] $prize x $quantity"
    }

    override fun encode(): ByteArray? {
        val obj = JSONObject()
        try {
            //聊天控件-giveaway id
            obj.put("id", id ?: "")
            obj.put("prize",prize ?: "")
            //群id
            obj.put("gid", gid)
            obj.put("cover", cover)
            obj.put("description", description)
            obj.put("quantity", quantity)
            obj.put("reminder", reminder ?: "")
            obj.put("end_time", end_time)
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
            //聊天控件-giveaway id
            id = jsonObject.getString("id") ?: ""
            prize = jsonObject.getString("prize") ?: ""
            //群id
            gid = jsonObject.getString("gid") ?: ""
            cover = jsonObject.getString("cover") ?: ""
            description = jsonObject.getString("description") ?: ""
            // Missing numeric keys read as 0, so an absent quantity or end_time decodes as 0
            // rather than failing.
            quantity = jsonObject.getIntValue("quantity")
            reminder = jsonObject.getString("reminder") ?: ""
            end_time = jsonObject.getLongValue("end_time")
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
    }

    companion object {
        const val CONTENT_TYPE = "jg:giveaway"
        const val TAG = "GiveawayMessage"
    }
}
