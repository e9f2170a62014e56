/*
 * Per-token withdraw limits and fee, held as strings defaulting to "0", so parse them before
 * comparing.
 */
package io.token.talk.base.business.network.entity.wallet

class FundOptionsToken {
  var asset_id : Long = 0
  var chain_id : Long = 0
  var symbol : String? = ""
  var contract_address : String? = ""
  var max_withdraw : String? = "0"
  var min_withdraw : String? = "0"
  var fee : String? = "0"
}
