/*
 * Adapts a two-argument error callback to a single-Throwable handler by supplying the chain id of
 * the held transaction.
 */
package transaction

import io.token.talk.base.business.wallet.transaction.Web3Transaction

class TransactionErrorHandler(
    private val callback: (chainId: Long, Throwable) -> Any?,
    private val transaction: Web3Transaction
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback(transaction.chainId, e)
    }
}
