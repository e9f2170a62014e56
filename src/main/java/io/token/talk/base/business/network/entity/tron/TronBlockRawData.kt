package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 区块原始数据内容节点
 */
data class TronBlockRawData(
    @SerializedName("number")
    val number: Long,
    
    @SerializedName("txTrieRoot")
    val txTrieRoot: String,
    
    @SerializedName("witness_address")
    val witnessAddress: String,
    
    @SerializedName("parentHash")
    val parentHash: String,
    
    @SerializedName("version")
    val version: Int,
    
    @SerializedName("timestamp")
    val timestamp: Long
)
