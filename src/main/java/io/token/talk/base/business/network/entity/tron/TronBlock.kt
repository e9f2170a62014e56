package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 区块信息响应数据
 */
data class TronBlock(
    @SerializedName("blockID")
    val blockID: String,
    
    @SerializedName("block_header")
    val blockHeader: TronBlockHeader
)
