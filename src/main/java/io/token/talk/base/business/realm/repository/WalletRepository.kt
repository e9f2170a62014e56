/*
 * Looks up wallet rows in Realm by address, then either maps them to Wallet objects or updates
 * their login state. findWallet is the shared lookup: loadWallet converts its result, and
 * updateLoginState calls it inside runTransaction so the write to the managed row happens within a
 * transaction.
 */
package io.token.talk.base.business.realm.repository

import io.realm.Case
import io.realm.Realm
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.wallet.Wallet

class WalletRepository : BaseRepository() {
    fun findWallet(address: String?): RmWallet? {
        val realm: Realm = getRealm()
        val query = realm.where(RmWallet::class.java)
        // Address matching ignores case, so mixed-case and lower-case forms of one address find
        // the same row.
        query.equalTo("address", address, Case.INSENSITIVE)
        return query.findFirst()
    }

    fun queryWallet(): RmWallet? {
        // Returns whichever wallet row Realm yields first, with no filter.
        return getRealm().let { it.where(RmWallet::class.java).findFirst() }
    }

    fun loadWallet(address: String?): Wallet? {
        return Wallet.fromRmWallet(findWallet(address))
    }

    fun updateLoginState(address: String?, state: LoginStateEnum) {
        runTransaction {
            val rmWallet = findWallet(address)
            // When no row matches, the transaction runs with no changes.
            rmWallet?.loginState = state.code
        }
    }

    companion object {
        private var instance: WalletRepository? = null

        // 线程安全的单例（双重检查锁定）
        @Synchronized
        fun getInstance(): WalletRepository {
            if (instance == null) {
                synchronized(WalletRepository::class.java) {
                    if (instance == null) {
                        instance = WalletRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
