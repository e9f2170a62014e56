/*
 * Sets one flag on a wallet found by address and writes it back to Realm: kind 0 clears isNewUser,
 * and any other kind sets select.
 */
package app.chat

import io.realm.Realm
import io.token.talk.base.business.realm.repository.WalletRepository

class WalletUpdater(
    private val repository: WalletRepository,
    private val walletAddress: String,
    private val kind: Int,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        when (kind) {
            0 -> {
                // When findWallet returns null nothing is written; insertOrUpdate needs an open
                // Realm write transaction.
                val table = repository.findWallet(walletAddress)
                table?.apply {
                    isNewUser = false
                }?.let {
                    realm.insertOrUpdate(it)
                }
            }
            else -> {
                val table = repository.findWallet(walletAddress)
                table?.apply {
                    select = true
                }?.let {
                    realm.insertOrUpdate(it)
                }
            }
        }
    }
}
