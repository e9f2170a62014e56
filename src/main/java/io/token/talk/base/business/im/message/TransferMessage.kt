/*
 * Describes a transfer with chain id, amount, symbol and transaction hash, carried as UTF-8 JSON.
 * Unlike the other payloads, its preview is the fixed text "[Transfer]", and encode puts values
 * without empty-string fallbacks. The hash is stored under the key "hash", while the property is
 * named txHash.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.raldazo.im.model.MessageContent
import java.nio.charset.StandardCharsets

class TransferMessage : MessageContent() {
    /**
     * decode fills this with getIntValue, which yields 0 when the key is absent.
     */
    var chain_id: Int = 0
    var amount: String? = "0"
    var symbol: String? = ""
    var txHash: String? = ""

    init {
        mContentType = CONTENT_TYPE
    }

    companion object {
        const val TAG = "TransferMessage"
        const val DIGEST = "[Transfer]"
        const val CONTENT_TYPE = "jg:transfer"
    }


    override fun conversationDigest(): String {
        return DIGEST
    }

    override fun decode(data: ByteArray?) {
        if (data == null) {
            return
        }

        try {
            val jsonStr = String(data, StandardCharsets.UTF_8)
            val jsonObject = JSON.parseObject(jsonStr)

            chain_id = jsonObject.getIntValue("chain_id")
            // There is no fallback here, so a payload without amount sets it to null, replacing
            // the "0" default.
            amount = jsonObject.getString("amount")
            symbol = jsonObject.getString("symbol") ?: ""
            txHash = jsonObject.getString("hash") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            // Malformed payload: keep the fields read so far
        }
    }

    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        try {
            jsonObject.apply {
                // Nullable values go in unchanged, so a null amount or symbol is stored in the
                // object as null rather than as "".
                put("chain_id", chain_id)
                put("amount", amount)
                put("symbol", symbol)
                put("hash", txHash)
                put("extra", extra)
            }
        } catch (e: JSONException) {
            // Keep whatever was put before the failure
        }

        val jsonStr = jsonObject.toString()
        return jsonStr.toByteArray(StandardCharsets.UTF_8)
    }


}
