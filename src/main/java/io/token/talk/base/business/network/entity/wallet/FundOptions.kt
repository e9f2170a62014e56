/*
 * Top-level list of chains, which is null rather than empty when unset.
 */
package io.token.talk.base.business.network.entity.wallet

class FundOptions {
  var chains : List<FundOptionsChains>? = null
}
