/*
 * Turns a callback-style account request into a suspend call: invoke suspends until the success
 * callback resumes it with the account or the failure callback resumes it with null, and the
 * trailing lambda reports whether the continuation has completed.
 */
package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.LifecycleCoroutineScope
import io.token.talk.base.business.network.entity.tron.TronAccount
import io.token.talk.base.business.network.request.HttpTronRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class TronAccountFetcher(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val fromAddress: String
) {
    suspend operator fun invoke(): TronAccount? =
        suspendCancellableCoroutine { impl ->
            HttpTronRequest.getAccount(lifecycleScope, fromAddress, { tronAccount: TronAccount? ->
                impl.resume(tronAccount)
            }, { _: Int, _: String -> impl.resume(null) }) { impl.isCompleted }
        }
}
