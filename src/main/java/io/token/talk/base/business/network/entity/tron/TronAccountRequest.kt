package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 获取账户信息请求数据
 */
data class TronAccountRequest(
    @SerializedName("address")
    val address: String,
    
    @SerializedName("visible")
    val visible: Boolean = true
)
