package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.LifecycleCoroutineScope
import io.token.talk.base.business.network.entity.tron.TronAccount
import io.token.talk.base.business.network.entity.tron.TronAccountUsage
import io.token.talk.base.business.network.request.HttpTronRequest
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Query for Tron transaction.
 */
internal class TronQueryManager {

    /**
     * Turns the callback-based getAccount into a suspend call that returns the account for
     * toAddress.
     */
    private suspend fun toAccountDeferred(
        scope: LifecycleCoroutineScope,
        toAddress: String
    ): TronAccount? {
        // If the caller is cancelled while waiting, this throws CancellationException, and a later
        // resume from the callbacks is ignored.
        return suspendCancellableCoroutine { impl ->
            val onResponse = { account: TronAccount? ->
                impl.resume(account)
            }
            // Any error yields a null account instead of failing the query
            val onError = { _: Int, _: String ->
                impl.resumeWith(Result.success(null))
            }
            val onFailure: () -> Unit = {
                impl.isCompleted
            }

            HttpTronRequest.getAccount(scope, toAddress, onResponse, onError, onFailure)
        }
    }

    /**
     * Turns the callback-based getAccountUsage into a suspend call that returns the usage for
     * fromAddress.
     */
    private suspend fun usageDeferred(
        scope: LifecycleCoroutineScope,
        fromAddress: String
    ): TronAccountUsage? {
        return suspendCancellableCoroutine { impl ->
            val onResponse = { usage: TronAccountUsage? ->
                impl.resume(usage)
            }
            // Any error yields a null usage instead of failing the query
            val onError = { _: Int, _: String ->
                impl.resumeWith(Result.success(null))
            }
            val onFailure: () -> Unit = {
                impl.isCompleted
            }

            HttpTronRequest.getAccountUsage(scope, fromAddress, onResponse, onError, onFailure)
        }
    }
}
