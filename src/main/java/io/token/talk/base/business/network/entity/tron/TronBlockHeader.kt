package io.token.talk.base.business.network.entity.tron

import com.google.gson.annotations.SerializedName

/**
 * Tron 区块头信息数据节点
 */
data class TronBlockHeader(
    @SerializedName("raw_data")
    val rawData: TronBlockRawData
)
