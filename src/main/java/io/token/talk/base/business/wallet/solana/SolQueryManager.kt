/*
 * Turns HttpSolRequest's callback-style Solana requests into suspend functions. Each function
 * suspends with suspendCancellableCoroutine, and the request's success or error callback resumes
 * it. Success resumes with the result, and error resumes with null and passes the message to
 * onError.
 */
package io.token.talk.base.business.wallet.solana

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.request.HttpSolRequest
import io.token.talk.base.business.utils.ExecutorHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SolQueryManager {
    companion object {
        private var instance: SolQueryManager? = null

        @Synchronized
        fun getInstance(): SolQueryManager {
            // Made on first access, so the !! here cannot throw.
            if (instance == null) instance = SolQueryManager()
            return instance!!
        }

        // 获取最新的区块哈希
        suspend fun getLatestBlockHash(activity: FragmentActivity?, onError: (String) -> Unit): Any? =
            suspendCancellableCoroutine { continuation ->
                HttpSolRequest.getLatestBlockhash(activity?.lifecycleScope, {
                    // Resumes through ExecutorHelper's executor, so the caller continues on that
                    // executor's thread.
                    ExecutorHelper.getInstance().executor.execute { continuation.resume(it) }
                }, { err, msg ->
                    ExecutorHelper.getInstance().executor.execute {
                        // Resumes before calling onError, so the caller may already have handled
                        // null before the message arrives.
                        continuation.resume(null)
                        onError(msg)
                    }
                }) { ExecutorHelper.getInstance().executor.execute { continuation.isCompleted } }
            }

        // 获取钱包下的代币账户
        suspend fun getTokenAccountsByOwner(
            activity: FragmentActivity?,
            owner: String?,
            mint: String?,
            onError: (String) -> Unit,
        ): Any? = suspendCancellableCoroutine { cont ->
            HttpSolRequest.getTokenAccountsByOwner(activity?.lifecycleScope, "$owner", "$mint", {
                // Keeps only the first token account, so an empty or null list resumes with null,
                // just like an error.
                ExecutorHelper.getInstance().executor.execute { cont.resume(it?.firstOrNull()) }
            }, { err, msg ->
                ExecutorHelper.getInstance().executor.execute {
                    // Here onError runs before resuming, the reverse of getLatestBlockHash.
                    onError(msg)
                    cont.resume(null)
                }
            })
        }

        // 发起一笔链上交易
        suspend fun sendTransaction(
            solQueryManager: SolQueryManager,
            activity: FragmentActivity,
            serizlize: String,
            onError: (String) -> Unit,
        ): Any? =
            suspendCancellableCoroutine { continuation ->
                HttpSolRequest.sendTransaction(activity.lifecycleScope, serizlize, false, {
                    // Resumes directly on the callback's thread, with no executor hop.
                    continuation.resume(it)
                }, { err, msg ->
                    continuation.resume(null)
                    onError(msg)
                })
            }
    }
}
