/*
 * Realm table row describing one chain, keyed by a numeric id, with its display, RPC and fee
 * settings stored mostly as strings.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RmChains : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var name: String?
    var symbol: String?
    var explorer: String?
    var logo: String?
    var decimals: Int = 0
    var min_gas_fee: String?
    var public_rpc: String?
    var reserved_native_balance: String?
    var rpc_url: String?
    var small_logo_url: String?
    var transfer_logo_url: String?
    var type: String?
    var supported_eip1559: Boolean

    constructor() : super() {
        name = ""
        symbol = ""
        explorer = ""
        logo = ""
        // The minimum gas fee starts as "0" instead of empty, unlike the other text fields.
        min_gas_fee = "0"
        public_rpc = ""
        reserved_native_balance = ""
        rpc_url = ""
        small_logo_url = ""
        transfer_logo_url = ""
        type = ""
        // New rows assume EIP-1559 support unless it is set otherwise.
        supported_eip1559 = true
    }
}
