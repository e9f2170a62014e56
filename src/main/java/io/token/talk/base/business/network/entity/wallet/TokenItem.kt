/*
 * Describes one token on a chain: ids, balance, prices, deposit limits, destination address, risk
 * flag, market cap and profit figures, with numeric values mostly kept as strings.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

class TokenItem : Serializable {
    /**
     * token_id, chain_id and decimals are non-null primitives, while most other fields are
     * nullable.
     */
    var token_id: Long = 0
    var chain_id: Long = 0
    var symbol: String? = ""
    var balance: String? = ""
    var token_price: String? = "0"
    var token_icon: String? = ""
    var token_address: String? = ""
    var decimals: Int = 0
    var max_deposit: String? = "0"
    var min_deposit: String? = "0"
    var to_address: String? = ""
    var is_risk_token: Boolean? = false
    var market_cap: String? = "0"
    var profit_amount: String? = "0"
    var profit_percent: String? = "0"
    var price: String? = "0"
    var token_type: String? = ""
}
