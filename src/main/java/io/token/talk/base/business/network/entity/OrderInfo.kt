/*
 * Holds one order's fields as nullable strings, with remaining_seconds as the only numeric field,
 * a non-null Long starting at zero.
 */
package io.token.talk.base.business.network.entity

class OrderInfo {
    var order_no: String? = ""
    var payment_token: String? = ""
    var third_party_order_no: String? = ""
    var app_id: String? = ""
    var app_name: String? = ""
    var app_logo: String? = ""
    var user_address: String? = ""
    var asset_symbol: String? = ""
    var amount: String? = ""
    /**
     * order_type starts as "deposit" and status as "pending" instead of empty, unless something
     * overwrites them.
     */
    var order_type: String? = "deposit"
    var status: String? = "pending"
    var memo: String? = ""
    var expires_at: String? = ""
    var create_time: String? = ""
    var redirect_uri: String? = ""
    var user_available_amount: String? = ""

    var remaining_seconds: Long = 0
}
