/*
 * Carries an order number and a destination address, both nullable strings.
 */
package io.token.talk.base.business.network.entity.wallet

class FundingRechargeOrder {
    var to_address: String? = ""
    var order_no: String? = ""
}
