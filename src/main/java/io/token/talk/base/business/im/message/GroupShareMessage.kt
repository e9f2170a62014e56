/*
 * Carries a shared group card as a UTF-8 JSON message body: the group id and name, its pictures,
 * the inviter and a share URL. The properties are camelCase, but every JSON key except shareUrl is
 * snake_case, so encode and decode must keep the same mapping by hand. Null strings are written as
 * empty strings, and missing keys decode to empty strings.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.app.common.logger.LogUtils
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

class GroupShareMessage : MessageContent() {
    init {
        mContentType = CONTENT_TYPE
    }

    var groupId: String? = ""
    var groupName: String? = ""
    var pics: String? = ""
    var inviterUserId: String? = ""
    var inviterName: String? = ""
    var shareUrl: String? = ""

    /**
     * A group named Study gives "[Group] Study". A null name would show as null, though decode
     * never leaves it null.
     */
    override fun conversationDigest() = "[Group] $groupName"


    override fun encode(): ByteArray {
        val obj = JSONObject()
        try {
            obj.put("group_id", groupId ?: "")
            obj.put("group_name", groupName ?: "")
            obj.put("pics", pics ?: "")
            obj.put("inviter_user_id", inviterUserId ?: "")
            obj.put("inviter_name", inviterName ?: "")
            // Unlike the other keys, this one stays camelCase; renaming it would stop existing
            // payloads from decoding the URL.
            obj.put("shareUrl", shareUrl ?: "")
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
            groupId = jsonObject.getString("group_id") ?: ""
            groupName = jsonObject.getString("group_name") ?: ""
            pics = jsonObject.getString("pics") ?: ""
            inviterUserId = jsonObject.getString("inviter_user_id") ?: ""
            inviterName = jsonObject.getString("inviter_name") ?: ""
            shareUrl = jsonObject.getString("shareUrl") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
    }

    companion object {
        const val CONTENT_TYPE = "jg:group_share"
        const val TAG = "GroupShareMessage"
    }
}
