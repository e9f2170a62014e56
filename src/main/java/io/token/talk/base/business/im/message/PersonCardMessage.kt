/*
 * Represents a shared user card (code, name, address, avatar, bio) as a message payload serialised
 * to UTF-8 JSON. decode and encode use the same five keys plus extra, and conversationDigest shows
 * "[User] " followed by the username.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

class PersonCardMessage : MessageContent() {
    var userCode: String? = ""
    var username: String? = ""
    var address: String? = ""
    var avatar: String? = ""
    var bio: String? = ""

    init {
        // Assigned from the companion constant, so the type string jg:person_card is defined in
        // one place.
        mContentType = CONTENT_TYPE
    }

    companion object {
        const val TAG = "PersonCardMessage"
        const val CONTENT_TYPE = "jg:person_card"
    }

    override fun conversationDigest(): String {
        return "[User] $username"
    }

    override fun decode(data: ByteArray?) {
        if (data == null) {
            return
        }

        try {
            val jsonStr = String(data, StandardCharsets.UTF_8)
            // If the text is not valid JSON the parse throws before any assignment, and the
            // previous field values stay intact.
            val jsonObject = JSON.parseObject(jsonStr)

            userCode = jsonObject.getString("user_code") ?: ""
            username = jsonObject.getString("username") ?: ""
            address = jsonObject.getString("address") ?: ""
            avatar = jsonObject.getString("avatar") ?: ""
            bio = jsonObject.getString("bio") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            // Malformed payload: keep the fields read so far
        }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                // Null properties go out as "", so decoding this output yields empty strings,
                // never nulls.
                put("user_code", userCode ?: "")
                put("username", username ?: "")
                put("address", address ?: "")
                put("avatar", avatar ?: "")
                put("bio", bio ?: "")
                put("extra", extra)
            }
        } catch (e: JSONException) {
            // Keep whatever was put before the failure
        }

        val jsonStr = jsonObject.toString()
        return jsonStr.toByteArray(StandardCharsets.UTF_8)
    }
}
