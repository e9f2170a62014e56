/*
 * Groups nullable high, low and medium gas fee suggestions with an estimated base fee held as a
 * string.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

class SuggestedGasFees : Serializable {
    var high: SuggestedGasFeesItem? = null
    var low: SuggestedGasFeesItem? = null
    var medium: SuggestedGasFeesItem? = null
    var estimatedBaseFee: String = "0"
}
