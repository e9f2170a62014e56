/*
 * Wraps one nullable FeeCalculator, so reading the fee takes two null-safe steps.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaGasFee {
    var feeCalculator: FeeCalculator? = null
}
