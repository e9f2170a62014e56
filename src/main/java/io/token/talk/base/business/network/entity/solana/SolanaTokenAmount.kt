/*
 * Amount fields are strings defaulting to "0", and only decimals is a non-null Long.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenAmount {

    var amount: String? = "0"
    var decimals: Long = 0
    var uiAmount: String? = "0"
    var uiAmountString: String? = "0"
}
