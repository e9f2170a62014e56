package io.token.talk.base.module.intent

import io.token.talk.base.business.network.entity.wallet.FundingAssetItem

object ChoiceCallback {

    /**
     * A single process-wide slot. Each assignment replaces the previous listener, which stays held
     * until cleared.
     */
    var callback: ((assetItem: FundingAssetItem) -> Unit)? = null
}
