/*
 * No-argument callback for a chain-parameters request that only reads whether the waiting
 * continuation has completed, returning Unit.
 */
package io.token.talk.base.business.wallet.tron

import io.token.talk.base.business.network.entity.tron.TronChainParameters
import kotlinx.coroutines.CancellableContinuation

class TronParametersFinishCallback(private val console: CancellableContinuation<TronChainParameters?>) :
    Function0<Unit> {
    override fun invoke() {
        console.isCompleted
    }
}
