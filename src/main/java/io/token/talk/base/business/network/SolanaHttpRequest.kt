/*
 * Runs a Solana JSON-RPC call on the IO dispatcher and returns to the main thread for the
 * callbacks. Unlike HttpRequest.request, it does no connectivity check and reads no success codes:
 * a present error object decides failure.
 */
package io.token.talk.base.business.network

import io.token.talk.base.business.network.entity.solana.SolanaResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Solana JSON-RPC calls: onSuccess gets result.value, a JSON-RPC error goes to onFail.
 */
abstract class SolanaHttpRequest : HttpRequest() {

    companion object {

        /**
         * Same call with no lifecycle scope.
         */
        fun <T> solRequest(
            block: suspend CoroutineScope.() -> SolanaResponse<T>?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean = true
        ) {
            solRequest(null, block, onSuccess, onFail, onFinish, showToast)
        }

        /**
         * Without a lifecycle the call runs in GlobalScope; onFinish always runs last.
         */
        fun <T> solRequest(
            lifecycle: CoroutineScope?,
            block: suspend CoroutineScope.() -> SolanaResponse<T>?,
            onSuccess: (T) -> Unit,
            onFail: (code: Int, message: String) -> Unit = { _, _ -> },
            onFinish: () -> Unit = {},
            showToast: Boolean = true
        ) {
            (lifecycle ?: GlobalScope).launch(Dispatchers.Main) {
                try {
                    val response = withContext(Dispatchers.IO) { block() }
                    val error = response?.error
                    // An error wins even if a result came too, and it reaches onFail without a
                    // toast.
                    if (error != null) {
                        onFail(error.code, error.message)
                    } else {
                        // T is erased, so the cast checks nothing. A null response or result
                        // reaches onSuccess as null.
                        @Suppress("UNCHECKED_CAST")
                        onSuccess(response?.result?.value as T)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that a cancelled scope is not reported as a failure.
                    throw e
                } catch (e: Exception) {
                    // The exception is mapped to a RequestFail code, and onException shows a toast
                    // when showToast is set.
                    onException(e, showToast, onFail)
                } finally {
                    onFinish()
                }
            }
        }
    }
}
