/*
 * Relative endpoint paths grouped by server prefix. assets/ covers method info, gas, RPC,
 * balances, chains, transactions and prices, messages/ covers transfer success, and funding/
 * covers options, account views, deposit orders and withdrawals.
 */
package io.token.talk.base.business.network

object ApiChains {
    const val API_CHAIN_METHOD_INFO = "assets/methodid/info"
    const val API_CHAIN_GAS = "assets/gas"
    const val API_RPC = "assets/rpc"
    const val API_TOKEN_BALANCE = "assets/default_token"
    const val API_ASSETS_CHAINS = "assets/chains"
    const val API_TOKEN_TRANSACTIONS = "assets/transactions"
    const val API_TOKEN_SYMBOL_PRICE = "assets/token_price"
    const val API_ASSET_LIST = "assets/summary"
    /**
     * This path sits under messages/, not assets/ like the paths above it.
     */
    const val API_TRANSFER_SUCCESS = "messages/transfer_success"
    const val API_FUNDING_OPTIONS = "funding/options"
    const val API_FUNDING_OVERVIEW = "funding/accounts/overview"
    const val API_FUNDING_ASSETS = "funding/accounts/assets"
    const val API_FUNDING_TRANSFER_ORDER = "funding/deposit_order"
    const val API_FUNDING_LEDGER = "funding/accounts/ledger"
    const val API_FUNDING_WITHDRAW = "funding/withdraw"
}
