package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.LifecycleCoroutineScope
import io.token.talk.base.business.network.entity.tron.TronAccount
import io.token.talk.base.business.network.request.HttpTronRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This function retrieves the [TronAccount] data corresponding to the specified [toAddress].
 */
internal suspend fun fetchToAccount(
    owner: LifecycleCoroutineScope,
    toAddress: String
): TronAccount? = suspendCancellableCoroutine { cont ->
    HttpTronRequest.getAccount(
        lifecycle = owner,
        address = toAddress,
        onSuccess = { account ->
            cont.resume(account)
        },
        onFail = { _, _ ->
            cont.resume(null)
        },
        onFinish = {
            cont.isCompleted
        }
    )
}
