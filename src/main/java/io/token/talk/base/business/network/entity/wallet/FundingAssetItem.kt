/*
 * Holds one funding asset's ids, chain and token icons, symbol, and its amount, USD value and USD
 * price, all kept as strings.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

class FundingAssetItem : Serializable {
    var asset_id: Long? = 0
    var token_id: Long? = 0
    var chain_id: Long? = 0
    var chain_name: String? = ""
    var chain_icon: String? = ""
    var token_icon: String? = ""
    var asset_symbol: String? = ""
    /**
     * Amount fields default to "0" but are nullable, so readers must still handle null.
     */
    var amount: String? = "0"
    var amount_usd: String? = "0"
    var price_usd: String? = "0"
}
