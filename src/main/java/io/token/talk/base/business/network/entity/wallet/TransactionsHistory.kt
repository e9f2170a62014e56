/*
 * Pairs a nullable list of TransactionList entries with a cursor string.
 */
package io.token.talk.base.business.network.entity.wallet

class TransactionsHistory {
    var transaction_list: List<TransactionList>? = null
    var cursor: String? = ""

}
