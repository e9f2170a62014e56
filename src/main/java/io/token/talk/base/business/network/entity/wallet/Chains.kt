/*
 * Mutable description of one chain whose fields all have defaults, so a partly filled instance
 * stays usable; nullable strings start empty rather than null.
 */
package io.token.talk.base.business.network.entity.wallet

class Chains {
  var chain_id : Long = 0
  var name : String? = ""
  var decimals = 0
  var explorer_url : String? = ""
  var logo_url : String? = ""
  /**
   * The fee is a decimal string defaulting to "0", so parse it before doing arithmetic.
   */
  var min_gas_fee : String? = "0"
  var public_rpc : String? = ""
  var reserved_native_balance : String? = ""
  var small_logo_url : String? = ""
  var symbol : String? = ""
  var type : String? = ""
  /**
   * Defaults to true, so an instance whose flag is never set counts as EIP-1559 capable.
   */
  var supported_eip1559 : Boolean = true
  var transfer_logo_url : String? = ""

  /**
   * Hand-written and listing every field, so new fields must be added here too.
   */
  override fun toString(): String {
    return "Chains(chain_id=$chain_id, name=$name, decimals=$decimals, explorer_url=$explorer_url, logo_url=$logo_url, min_gas_fee=$min_gas_fee, public_rpc=$public_rpc, reserved_native_balance=$reserved_native_balance, small_logo_url=$small_logo_url, symbol=$symbol, type=$type, supported_eip1559=$supported_eip1559, transfer_logo_url=$transfer_logo_url)"
  }
}
