/*
 * Carries a shared moment, with user code, username, avatar, text, image link and moment id, as a
 * UTF-8 JSON payload. decode reads snake_case keys such as user_code, image_url and moment_id into
 * camelCase properties, and encode writes the same keys. A key renamed on one side must therefore
 * be renamed on the other. The conversation preview shows only the username.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * Moment message for sharing moments/posts
 * Content type: jg:moment
 */
class MomentMessage : MessageContent() {
    var userCode: String? = ""  // User code
    var username: String? = ""
    var avatar: String? = ""
    var content: String? = ""
    var imageUrl: String? = ""
    var momentId: String? = ""
    
    init {
        // Same literal as CONTENT_TYPE; changing one without the other would give instances a type
        // that differs from the companion constant.
        mContentType = "jg:moment"
    }
    
    companion object {
        const val TAG = "MomentMessage"
        const val CONTENT_TYPE = "jg:moment"
    }
    
    override fun conversationDigest(): String {
        // The template prints a null username as the text "null"; decode never stores null, so
        // that happens only if a caller assigns null.
        return "[Moment] $username"
    }
    
    override fun decode(data: ByteArray?) {
        if (data == null) {
            return
        }
        
        try {
            val jsonStr = String(data, StandardCharsets.UTF_8)
            val jsonObject = JSON.parseObject(jsonStr)
            
            // Missing keys become "", so after a successful parse no property is left null.
            userCode = jsonObject.getString("user_code") ?: ""
            username = jsonObject.getString("username") ?: ""
            avatar = jsonObject.getString("avatar") ?: ""
            content = jsonObject.getString("content") ?: ""
            imageUrl = jsonObject.getString("image_url") ?: ""
            momentId = jsonObject.getString("moment_id") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            // Malformed payload: keep the fields read so far
        }
    }
    
    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                // Each key here mirrors the one read in decode, with nulls sent as "".
                put("user_code", userCode ?: "")
                put("username", username ?: "")
                put("avatar", avatar ?: "")
                put("content", content ?: "")
                put("image_url", imageUrl ?: "")
                put("moment_id", momentId ?: "")
                put("extra", extra)
            }
        } catch (e: JSONException) {
            // Keep whatever was put before the failure
        }
        
        val jsonStr = jsonObject.toString()
        return jsonStr.toByteArray(StandardCharsets.UTF_8)
    }
}
