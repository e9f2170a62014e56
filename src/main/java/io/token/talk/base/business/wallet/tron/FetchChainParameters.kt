package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.LifecycleCoroutineScope
import io.token.talk.base.business.network.entity.tron.TronChainParameters
import io.token.talk.base.business.network.request.HttpTronRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * This function retrieves the [TronChainParameters].
 */
internal suspend fun fetchChainParameters(
    owner: LifecycleCoroutineScope
): TronChainParameters? = suspendCancellableCoroutine { cont ->
    HttpTronRequest.getChainParameters(
        coroutineScope = owner,
        success = { chainParameters ->
            cont.resume(chainParameters)
        },
        failure = { _, _ ->
            cont.resume(null)
        },
        cancel = {
            cont.isCompleted
        }
    )
}
