package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.LifecycleCoroutineScope
import io.token.talk.base.business.network.entity.tron.TronAccountUsage
import io.token.talk.base.business.network.request.HttpTronRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This function retrieves the [TronAccountUsage] data for a Tron account corresponding to the
 * specified [fromAddress].
 */
internal suspend fun fetchAccountUsage(
    owner: LifecycleCoroutineScope,
    fromAddress: String
): TronAccountUsage? = suspendCancellableCoroutine { cont ->
    HttpTronRequest.getAccountUsage(
        lifecycle = owner,
        address = fromAddress,
        onSuccess = { accountUsage ->
            cont.resume(accountUsage)
        },
        onFail = { _, _ ->
            cont.resume(null)
        },
        onFinish = {
            cont.isCompleted
        }
    )
}
