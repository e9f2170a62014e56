/*
 * Groups funding asset items with their total USD value as a string.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

class FundingAssets : Serializable {
    var items: List<FundingAssetItem>? = null
    var total_usd: String? = "0"

}
