/*
 * Wraps a (Realm) -> Unit callback as a Realm.Transaction: execute passes its Realm straight to
 * the callback, whatever the type.
 */
package app.chat

import io.realm.Realm

class RealmTransactionAction(
    val type: Int,
    val callback: Function1<Realm, Unit>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        when (type) {
            0 -> {
                callback.invoke(realm)
            }
            else -> {
                callback.invoke(realm)
            }
        }
    }
}
