/*
 * Holds a nullable per-signature lamport fee that starts at zero rather than null.
 */
package io.token.talk.base.business.network.entity.solana

class FeeCalculator {
    var lamportsPerSignature: Long? = 0
    }
