/*
 * One fund ledger entry with its amount, balance after, direction, change type and chain details,
 * where amounts stay strings.
 */
package io.token.talk.base.business.network.entity.wallet

class FundHistoryItem {
  var token_id : String = "0"
  var chain_id : Long? = 0
  var chain_icon : String? = ""
  var token_icon : String? = ""
  var amount : String? = "0"
  var asset_symbol : String? = ""
  var balance_after : String? = "0"
  var change_type : String? = ""
  var change_type_name : String? = ""
  /**
   * Nullable with a default of 0, so an unset time and zero look alike unless null is checked.
   */
  var created_at : Long? = 0
  var direction : String? = ""
  var ledger_id : String? = "0"
  var memo : String? = ""
  var tx_hash : String? = ""
  var time : String? = ""
  var counterparty : String? = ""
}
