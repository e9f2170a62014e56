/*
 * Adapts an error callback taking a code and a message so that its handling runs off the calling
 * thread. Each call wraps the code, message, chain id, gas manager and both result callbacks in a
 * GasFeeFallbackRunnable and submits it to the shared executor.
 */
package app.gas

import androidx.camera.core.GasFeeFallbackRunnable
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.wallet.gas.GasManager

class GasResultDispatcher(
    private val chainId: Long,
    private val gasManager: GasManager,
    private val onSuccess: (SuggestedGasFees) -> Unit,
    private val onError: (Int, String) -> Unit
) : (Int, String) -> Unit {

    override fun invoke(code: Int, content: String) {
        val runnable = GasFeeFallbackRunnable(
            chainId,
            gasManager,
            onSuccess,
            onError,
            code,
            content
        )
        val executor = ExecutorHelper.getInstance().executor
        executor.execute(runnable)
    }
}
