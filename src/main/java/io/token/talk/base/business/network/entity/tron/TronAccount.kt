package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 账户信息响应数据
 */
data class TronAccount(
    @SerializedName("balance")
    val balance: Long? = null,
    
    @SerializedName("create_time")
    val createTime: Long? = null,
    
    @SerializedName("account_name")
    val accountName: String? = null
)
