package app.forward

import io.realm.Realm
import io.token.talk.base.business.realm.table.RmWallet

/**
 * Type 0 tests whether an id equals [walletId], any other type deletes that wallet from Realm.
 */
class WalletDeleteCallback(val walletId: Long, val type: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        return when (type) {
            // Returns a Boolean for type 0 and Unit otherwise. value must be a Long or a Realm to
            // match.
            0 -> (value as Long) == walletId

            else -> {
                val realm = value as Realm
                val wallet = realm.where(RmWallet::class.java).equalTo("id", walletId).findFirst()
                // Nothing is deleted when no wallet has this id. Realm needs this inside a write
                // transaction.
                wallet?.deleteFromRealm()
                Unit
            }
        }
    }
}
