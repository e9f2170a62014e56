/*
 * Holds an error string defaulting to empty and the consumed units as a string defaulting to "0".
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenSimulate {
    var err: String? = ""
    var unitsConsumed: String? = "0"
}
