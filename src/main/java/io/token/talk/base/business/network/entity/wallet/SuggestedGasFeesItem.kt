/*
 * One gas fee tier: minimum and maximum wait estimates as longs, and fee values as strings
 * defaulting to "0".
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable

class SuggestedGasFeesItem : Serializable {
    var maxWaitTimeEstimate: Long = 0
    var minWaitTimeEstimate:Long = 0
    var suggestedMaxPriorityFeePerGas: String = "0"
    var suggestedMaxFeePerGas: String = "0"
}
