package io.token.talk.base.business.network.entity.tron

/**
 * Tron链上信息
 *
 * @param number 块高度
 * @param version 棒数据版本号
 * @param txTrieRoot 当前块交易hash
 * @param witnessAddress 见证地址
 * @param parentHash 父hash
 * @param timestamp 当前块时间戳
 */
data class TronChainData(
    val number: Long,
    val version: Long,
    val txTrieRoot: String,
    val witnessAddress: String,
    val parentHash: String,
    val timestamp: Long,
    val fee: Long = 280_000L

)
