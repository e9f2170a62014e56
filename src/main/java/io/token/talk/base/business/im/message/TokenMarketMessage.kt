/*
 * Carries a token's market snapshot as an IM message. decode parses UTF-8 JSON bytes into the
 * fields, and encode writes the same keys back out, so the key names in both methods must stay in
 * step. The init block stamps CONTENT_TYPE on every instance.
 */
package io.token.talk.base.business.im.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.raldazo.im.model.MessageContent

import java.nio.charset.StandardCharsets

class TokenMarketMessage : MessageContent() {

    var chain_id: Long = 0
    var symbol: String? = ""
    var address: String? = ""
    var market: String? = ""//市场数据
    var kline: String? = ""//分时图
    var share: String? = ""// 分享

    init {
        mContentType = CONTENT_TYPE
    }

    override fun conversationDigest(): String {
        // The digest wraps the symbol, so "ETH" gives "[ETH]" and a null symbol gives "[null]".
        return "[$symbol]"
    }

    override fun decode(data: ByteArray?) {
        // Null data leaves every field at its current value.
        data ?: return
        val jsonStr = String(data, StandardCharsets.UTF_8)
        try {
            val jsonObject = JSON.parseObject(jsonStr)
            // getLongValue yields 0 when chain_id is absent.
            chain_id = jsonObject.getLongValue("chain_id")
            // Unlike market, kline and share, symbol and address have no fallback and become null
            // when their keys are missing.
            symbol = jsonObject.getString("symbol")
            address = jsonObject.getString("address")
            market = jsonObject.getString("market") ?: ""
            kline = jsonObject.getString("kline") ?: ""
            share = jsonObject.getString("share") ?: ""
            extra = jsonObject.getString("extra") ?: ""
        } catch (e: JSONException) {
            // The exception is swallowed, so fields not yet assigned keep their previous values.
            e.message
        }
    }

    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        try {
            jsonObj.put("chain_id", chain_id)
            jsonObj.put("symbol", symbol)
            jsonObj.put("address", address)
            jsonObj.put("market", market)
            jsonObj.put("kline", kline)
            jsonObj.put("share", share)
            jsonObj.put("extra", extra)
        } catch (e: JSONException) {
            e.message
        }

        // Null fields are put into the object as null values.
        return jsonObj.toString().toByteArray(StandardCharsets.UTF_8)
    }


    companion object {
        const val TAG = "TokenMarketMessage"
        const val CONTENT_TYPE = "jg:market"
        const val DIGEST = "[Market]"
    }
}
