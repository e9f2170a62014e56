/*
 * Fetches per-chain gas data through HttpChainRequest and turns gas estimates into a gas limit.
 * requestGas runs on a shared instance from getInstance, which passes itself to the result
 * handlers. The companion helpers for nonce and gas estimation pass the current top activity's
 * lifecycle scope, so that scope is null when no activity is on top. calculateGasLimit is pure
 * apart from a chain lookup in ChainsRepository, and it reads the estimate's error code before its
 * amount.
 */
package io.token.talk.base.business.wallet.gas

import androidx.lifecycle.lifecycleScope
import androidx.test.espresso.ActionFunction1

import app.chat.RealmUpdateTransaction
import app.gas.GasResultDispatcher
import app.gas.RequestResultHandler
import app.market.search.DispatchCallback
import app.wallet.fund.DialogCallbackDispatcher

import com.app.common.utils.ActivityUtils

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.module.widget.ViewCallbackDispatcher

import java.math.BigInteger

import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthEstimateGas

class GasManager {

    private var gas = BigInteger.ZERO

    /**
     * Requests suggested fees for chainId. The same callback is handed to both the Realm update
     * handler and the result dispatcher.
     */
    fun requestGas(
        chainId: Long,
        callback: (SuggestedGasFees) -> Unit = DialogCallbackDispatcher(3)::invoke
    ) {
        // This failure handler ignores both its code and its message.
        val onFailureCallback = { _: Int, _: String -> }
        HttpChainRequest.gas(
            chainId,
            RealmUpdateTransaction(chainId, this, callback),
            GasResultDispatcher(chainId, this, callback, onFailureCallback)
        )
    }

    companion object {
        private var instance: GasManager? = null

        /**
         * Creates the instance lazily on first use; later calls return that same object.
         */
        @Synchronized
        fun getInstance(): GasManager {
            if (null == instance) {
                synchronized(GasManager::class.java) {
                    if (null == instance) {
                        instance = GasManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Reads the nonce at the LATEST block for address and passes its transactionCount to
         * onSuccess.
         */
        @JvmStatic
        fun fetchNonce(chainId: Long, address: String, onSuccess: (BigInteger) -> Unit) {
            HttpChainRequest.getTransactionNonce(
                ActivityUtils.get().topActivity()?.lifecycleScope, chainId, address, DefaultBlockParameterName.LATEST,
                { nonce -> onSuccess(nonce.transactionCount) }, RequestResultHandler(0, onSuccess as (Any) -> Unit)
            )
        }

        /**
         * Requests a gas estimate for transaction. viewCallback is shared by the success and
         * failure wrappers, while onError is passed through unchanged.
         */
        @JvmStatic
        fun estimateGas(
            chainId: Long,
            transaction: Transaction,
            onSuccess: (EthEstimateGas) -> Unit,
            viewCallback: ViewCallbackDispatcher,
            onError: () -> Unit
        ) {
            HttpChainRequest.ethEstimateGas(
                ActivityUtils.get().topActivity()?.lifecycleScope,
                chainId,
                transaction,
                ActionFunction1(
                    25,
                    viewCallback,
                    onSuccess
                )::invoke,
                DispatchCallback(
                    viewCallback,
                    24
                )::invoke,
                onError
            )
        }

        /**
         * Chooses a gas limit from an estimate, with null possible only on the -32000 path.
         */
        @JvmStatic
        fun calculateGasLimit(chainId: Long, estimate: EthEstimateGas): BigInteger? {
            var gas: BigInteger? = BigInteger.ZERO
            val zero = BigInteger.ZERO
            val chain = ChainsRepository.get().findChain(chainId)
            // gas is still zero at this point, so any error code other than -32000 returns zero.
            // Code -32000 returns min_gas_fee parsed as a decimal number, or null when the chain
            // is unknown or has no minimum.
            if (estimate.error.code != 0) {
                if (estimate.error.code != -32000 || gas != null && !gas.equals(zero)) {
                    return gas
                }
                // Error -32000: fall back to the chain's configured minimum gas fee
                return if (null == chain) {
                    null
                } else chain.min_gas_fee?.let { BigInteger(it) }
            }
            return if (estimate.amountUsed.compareTo(zero) > 0) {
                // amountUsed is read as a long before any margin is applied.
                gas = BigInteger.valueOf(estimate.amountUsed.toLong())
                // Above the plain transfer cost of 21000, add a safety margin
                if (gas.toLong() > 21000) {
                    // Examples: 50000 on chain 137 becomes 100000, and 50000 on any other chain
                    // becomes 50000*6/5 = 60000. An estimate of 21000 or less is returned as is.
                    if (chainId == 137L) {
                        gas.multiply(BigInteger.valueOf(2))
                    } else gas.multiply(BigInteger.valueOf(6)).divide(
                        BigInteger.valueOf(
                            5
                        )
                    )
                } else gas
            } else if (gas == null || gas.equals(zero)) {
                // Reached when the estimate is error-free but reports no positive amount, so
                // 432000 is used as the limit.
                val MIN_GAS_LIMIT = BigInteger.valueOf(432000)
                MIN_GAS_LIMIT
            } else gas
        }
    }
}
