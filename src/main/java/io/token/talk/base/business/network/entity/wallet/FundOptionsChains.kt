/*
 * One chain with its selectable tokens; tokens may be null.
 */
package io.token.talk.base.business.network.entity.wallet

class FundOptionsChains {
  var chain_id : Long = 0
  var chain_name : String = ""
  var icon : String = ""
  var tokens : List<FundOptionsToken>? = null
}
