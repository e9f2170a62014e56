/*
 * Success callback for a chain-parameters request that resumes the waiting continuation with the
 * received parameters, which may themselves be null.
 */
package io.token.talk.base.business.wallet.tron

import io.token.talk.base.business.network.entity.tron.TronChainParameters
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TronParametersSuccessCallback(private val impl: CancellableContinuation<TronChainParameters?>) :
    Function1<TronChainParameters?, Unit> {
    override fun invoke(parameters: TronChainParameters?) {
        impl.resume(parameters)
    }
}
