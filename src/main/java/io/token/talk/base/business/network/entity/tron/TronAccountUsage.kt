package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 账户资源使用情况响应数据
 */
data class TronAccountUsage(
    @SerializedName("freeNetUsed")
    val freeNetUsed: Long? = null,
    
    @SerializedName("freeNetLimit")
    val freeNetLimit: Long? = null,
    
    @SerializedName("NetUsed")
    val netUsed: Long? = null,
    
    @SerializedName("NetLimit")
    val netLimit: Long? = null,
    
    @SerializedName("EnergyUsed")
    val energyUsed: Long? = null,
    
    @SerializedName("EnergyLimit")
    val energyLimit: Long? = null
)
