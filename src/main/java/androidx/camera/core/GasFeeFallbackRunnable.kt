package androidx.camera.core

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.realm.repository.GasRepository
import io.token.talk.base.business.wallet.gas.GasManager

/**
 * Failure step of GasManager.requestGas: the fees last stored for the chain go to onSuccess;
 * with none stored, code and content go to onError.
 */
class GasFeeFallbackRunnable(
    private val chainId: Long,
    private val gasManager: GasManager,
    private val onSuccess: (SuggestedGasFees) -> Unit,
    private val onError: (Int, String) -> Unit,
    private val code: Int,
    private val content: String
) : Runnable {

    override fun run() {
        val cached = GasRepository.get().getGasFees(chainId)
        if (cached != null) onSuccess(cached) else onError(code, content)
    }
}
