/*
 * Serializable holder of a chain id plus token contract, required amount, symbol and id strings.
 */
package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

class GroupJoinType : Serializable {
    var chain_id = 0L
    var contract_address: String? = ""
    var required_amount: String? = ""
    var symbol: String? = ""
    var token_id: String? = ""
}
