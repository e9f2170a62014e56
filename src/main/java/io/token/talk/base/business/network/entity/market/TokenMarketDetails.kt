/*
 * Holds one token's market detail record from the network, with prices, supplies and caps kept as
 * nullable strings and nested lists for contract addresses, links and metrics. Being Serializable,
 * the whole object can be passed between components.
 */
package io.token.talk.base.business.network.entity.market

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class TokenMarketDetails : Serializable {

    @JvmField
    @JSONField(name = "is_favorite")
    @SerializedName("is_favorite")
    var is_favorite: Boolean = false

    /**
     * Unlike is_favorite, this flag is an Int, so any numeric value is kept.
     */
    @JvmField
    @JSONField(name = "is_recommended")
    @SerializedName("is_recommended")
    var is_recommended: Int = 0
    var chain_icon: String? = ""
    var chain_id: Long = 0L
    var circulating_supply: String? = ""
    var contract_address: List<MarketContractAddress>? = null
    /**
     * Defaults to "0", while the other string fields default to empty.
     */
    var current_price_usd: String? = "0"
    var description: String? = ""
    var fully_diluted_market_cap: String? = ""
    var id: Long = 0L
    var launch_date: String? = ""
    var launch_price: String? = ""
    var links: List<MarketLinks>? = null
    var logo: String? = ""
    var market_cap: String? = ""
    var market_cap_dominance: String? = ""
    var max_supply: String? = ""
    var metrics: List<MarketMetrics>? = null
    var name: String? = ""
    var slug: String? = ""
    var symbol: String? = ""
    var token_address: String? = ""
    var total_supply: String? = ""
    var tx_amount_24h: String? = ""
    var tx_volume_u_24h: String? = ""
    var percent_change_24h: String? = ""
    var share_url: String? = ""
}
