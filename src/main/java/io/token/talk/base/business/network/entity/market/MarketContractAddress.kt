/*
 * A serializable record of a token contract address on one chain, with that chain's icon and an
 * explorer url.
 */
package io.token.talk.base.business.network.entity.market

import java.io.Serializable

class MarketContractAddress : Serializable {
    var chain_name: String? = ""
    var chain_icon: String? = ""
    var contract_address: String? = ""
    var explorer_url: String? = ""
}
