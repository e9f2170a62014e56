/*
 * Holds a shared web link as a message payload and converts it to and from UTF-8 JSON bytes.
 * decode fills the properties from the keys title, description, favicon, url, original_text and
 * extra, and encode writes the same keys back, so the two key sets must stay in step for a message
 * to survive a round trip. conversationDigest builds the one-line preview from the title.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * Link message for sharing web links
 * Content type: jg:link
 */
class LinkMessage : MessageContent() {
    var title: String? = ""
    var description: String? = ""
    var favicon: String? = ""  // Link icon
    var url: String? = ""
    var originalText: String = ""  // Original text message
    
    init {
        // Set in init, so an instance reports the same type string as CONTENT_TYPE whether it is
        // built by hand or later filled by decode.
        mContentType = "jg:link"
    }
    
    companion object {
        const val TAG = "LinkMessage"
        const val DIGEST = "[Link]"
        const val CONTENT_TYPE = "jg:link"
    }
    
    override fun conversationDigest(): String {
        // The fallback to originalText applies only when title is null, not when it is empty;
        // decode never leaves title null, because a missing key becomes "".
        return "$DIGEST ${title ?: originalText}"
    }
    
    override fun decode(data: ByteArray?) {
        if (data == null) {
            return
        }
        
        try {
            val jsonStr = String(data, StandardCharsets.UTF_8)
            // If the text is not valid JSON the parse throws before any property is assigned, so
            // the catch leaves the message as it was; exceptions other than JSONException
            // propagate.
            val jsonObject = JSON.parseObject(jsonStr)
            
            title = jsonObject.getString("title") ?: ""
            description = jsonObject.getString("description") ?: ""
            favicon = jsonObject.getString("favicon") ?: ""
            url = jsonObject.getString("url") ?: ""
            originalText = jsonObject.getString("original_text") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            // Malformed payload: keep the fields read so far
        }
    }
    
    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                // Null properties are written as "", so decoding this output gives empty strings
                // rather than missing keys.
                put("title", title ?: "")
                put("description", description ?: "")
                put("favicon", favicon ?: "")
                put("url", url ?: "")
                put("original_text", originalText)
                put("extra", extra)
            }
        } catch (e: JSONException) {
            // Keep whatever was put before the failure
        }
        
        val jsonStr = jsonObject.toString()
        return jsonStr.toByteArray(StandardCharsets.UTF_8)
    }
}
