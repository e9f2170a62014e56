/*
 * Base for the repositories: each one takes RealmManager's Realm once, on first use, keeps it for
 * its queries, and wraps writes in Realm transactions.
 */
package io.token.talk.base.business.realm.repository

import io.realm.Realm
import io.token.talk.base.business.realm.RealmManager

abstract class BaseRepository {
    val repositoryName: String = javaClass.simpleName
    val realmHolder: Lazy<Realm> = lazy { RealmManager.get().getRealm() }

    fun runTransaction(function: (Realm) -> Unit) {
        getRealm().executeTransaction(Realm.Transaction { function(it) })
    }

    /**
     * function runs on a Realm background thread with its own Realm. The callbacks arrive on the
     * calling thread, which must have a Looper.
     */
    fun runTransactionAsync(
        function: (Realm) -> Unit,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        getRealm().executeTransactionAsync(
            Realm.Transaction { function(it) },
            Realm.Transaction.OnSuccess { onSuccess() },
            Realm.Transaction.OnError { onError(it) }
        )
    }

    fun getRealm(): Realm {
        return realmHolder.value
    }
}
