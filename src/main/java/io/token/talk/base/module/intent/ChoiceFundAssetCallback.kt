/*
 * Holds one global, nullable callback that receives the chosen FundingAssetItem.
 */
package io.token.talk.base.module.intent

import io.token.talk.base.business.network.entity.wallet.FundingAssetItem

object ChoiceFundAssetCallback {

    var callback: ((assetItem: FundingAssetItem) -> Unit)? = null
}
