package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 广播交易响应数据
 */
data class TronBroadcastResult(
    @SerializedName("result")
    val result: Boolean,
    
    @SerializedName("txid")
    val txid: String,
    
    @SerializedName("message")
    val message: String? = null
)
