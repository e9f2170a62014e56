/*
 * Pairs an order number with a status string, both nullable and empty by default.
 */
package io.token.talk.base.business.network.entity

class OrderStatus {
    var order_no: String? = ""
    var status: String? = ""
}
