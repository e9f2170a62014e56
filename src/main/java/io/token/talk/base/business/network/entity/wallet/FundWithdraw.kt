/*
 * Result of a withdraw: its order number, status and transaction hash.
 */
package io.token.talk.base.business.network.entity.wallet

class FundWithdraw {
  var order_no : String? = ""
  var status : String? = ""
  var tx_hash : String? = ""
}
