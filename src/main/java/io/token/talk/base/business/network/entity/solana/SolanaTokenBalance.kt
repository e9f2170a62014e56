/*
 * Like SolanaTokenAmount, except that decimals is a nullable Int and the ui amounts default to
 * "0.0".
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenBalance {
    var amount: String? = "0"
    var decimals: Int? = 0
    var uiAmount: String? = "0.0"
    var uiAmountString: String? = "0.0"
}
