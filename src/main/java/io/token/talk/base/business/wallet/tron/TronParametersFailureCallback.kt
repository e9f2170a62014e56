/*
 * Failure callback for a chain-parameters request that ignores the error code and message and
 * resumes the waiting continuation with null.
 */
package io.token.talk.base.business.wallet.tron

import io.token.talk.base.business.network.entity.tron.TronChainParameters
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TronParametersFailureCallback(private val impl: CancellableContinuation<TronChainParameters?>) :
    Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        impl.resume(null)
    }
}
