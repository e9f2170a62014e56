/*
 * Carries an emoji image as a media message. encode writes its pixel size, local path, URL and
 * extra into a UTF-8 JSON object, and decode reads the same keys back into the fields, so the key
 * names in both methods must stay in step.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSONObject
import com.app.common.logger.LogUtils
import com.raldazo.im.model.MediaMessageContent
import org.json.JSONException
import java.nio.charset.StandardCharsets

class EmojiMessage : MediaMessageContent() {

    companion object {
        const val TAG = "EmojiMessage"
        const val CONTENT_TYPE = "jg:emoji"
        const val DIGEST = "[emoji]"

    }
    init {
        mContentType = CONTENT_TYPE
    }

    var width = 0

    var height = 0

    override fun conversationDigest() =  DIGEST

    override fun encode(): ByteArray {

        val obj = JSONObject()
        try {
            obj.put("width", width)
            obj.put("height", height)
            obj.put("local", localPath)
            obj.put("url", url)
            obj.put("extra", extra)

        } catch (e: JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
        // A failed put is only logged, so the bytes still hold whatever keys were written before
        // it.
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
            // getIntValue yields 0 for a missing key, so a payload without a size decodes as 0 by
            // 0.
            width = jsonObject.getIntValue("width")
            height = jsonObject.getIntValue("height")
            localPath = jsonObject.getString("local") ?: ""
            url = jsonObject.getString("url") ?: ""
            extra = jsonObject.getString("extra") ?: ""

        } catch (e: com.alibaba.fastjson.JSONException) {
            LogUtils.instance.e(TAG, e.message.toString())
        }
    }
}
