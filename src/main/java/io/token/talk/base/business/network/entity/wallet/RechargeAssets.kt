/*
 * Wraps a nullable list of TokenItem entries, null until set.
 */
package io.token.talk.base.business.network.entity.wallet

class RechargeAssets {
    var tokens: List<TokenItem>? = null
}
