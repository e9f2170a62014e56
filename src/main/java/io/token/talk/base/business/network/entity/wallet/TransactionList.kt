/*
 * Holds the fields of one transaction: chain, type code and name, hash, time, sender and receiver,
 * amount, fee, status, token and chain data, and platform.
 */
package io.token.talk.base.business.network.entity.wallet

class TransactionList {
    var chain_id: Long = 0
    var type: Int = 0
    var type_name: String? = ""
    var tx_hash: String? = ""
    /**
     * tx_time is a nullable string defaulting to "0", not a numeric type.
     */
    var tx_time: String? = "0"
    var from: String? = ""
    var to: String? = ""
    var amount: String? = ""
    var symbol: String? = ""
    var tx_fee: String? = ""
    var tx_status: String? = ""
    var token_address: String? = ""
    var token_icon: String? = ""
    var chain_icon: String? = ""
    var platform: String? = ""
}
