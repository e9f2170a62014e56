/*
 * Handles a gas-estimate response for a pending transaction. An empty or literal-matching target
 * with a non-empty fromAddress goes straight to the callback with GasManager.calculateGasLimit.
 * Otherwise a RealmUpdateTransaction wraps the response. It consumes the response directly, or,
 * when the response carries an error code, is reached only after a nonce lookup feeds
 * EstimateGasAction.
 */
package app.gas

import android.text.TextUtils
import app.chat.RealmUpdateTransaction
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.module.web.ConfigurableAction
import io.token.talk.base.module.widget.ViewCallbackDispatcher
import java.math.BigInteger
import org.web3j.protocol.core.methods.response.EthEstimateGas

class GasEstimateCallback(
    private val toAddress: String,
    private val fromAddress: String,
    private val callback: ConfigurableAction,
    private val gasManager: GasManager,
    private val chainId: Long,
    private val walletAddress: String,
    private val gasPrice: BigInteger,
    private val gasLimit: BigInteger,
    private val value: BigInteger,
    private val dialog: ViewCallbackDispatcher
) : (EthEstimateGas) -> Unit {

    override fun invoke(gas: EthEstimateGas) {
        val empty = TextUtils.isEmpty(toAddress)
        // Both tests must pass: an empty fromAddress falls through to the general path even when
        // the target is empty. TransactionSender fills fromAddress with its data string and
        // walletAddress with its own from field.
        if (empty || toAddress == "0x0000000000000000000000000000000000000000") {
            if (fromAddress.isNotEmpty() && fromAddress.length > 0) {
                callback.invoke(GasManager.calculateGasLimit(chainId, gas))
                return
            }
        }

        val handleEstimate = RealmUpdateTransaction(
            this.callback,
            this.gasManager,
            this.chainId,
            gas
        )

        // Code 0 counts as success; any other code fetches the nonce for walletAddress and hands
        // it to EstimateGasAction, which also holds handleEstimate.
        if (gas.error.code == 0) {
            handleEstimate.invoke(gas)
        } else {
            val nonceCallback: (BigInteger) -> Unit = EstimateGasAction(
                this.chainId,
                this.walletAddress,
                this.toAddress,
                this.gasPrice,
                this.fromAddress,
                this.gasLimit,
                this.value,
                this.gasManager,
                handleEstimate,
                this.dialog
            )::invoke

            GasManager.fetchNonce(chainId, walletAddress, nonceCallback)
        }
    }

}
