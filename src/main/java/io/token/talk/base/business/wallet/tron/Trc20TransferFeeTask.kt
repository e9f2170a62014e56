/*
 * Estimates the fee to send a TRC20 token and reports it through onSuccess or onFail. invoke
 * fetches the chain parameters, the contract's energy estimate, both accounts and the sender's
 * resource usage concurrently. It then charges the energy price for whatever padded energy the
 * sender lacks, plus the account creation fee when the receiver is empty, and fails if the
 * sender's balance cannot cover it.
 */
package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.lifecycleScope
import com.app.common.R
import com.app.common.config.AppConfig
import com.app.common.utils.ActivityUtils
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class Trc20TransferFeeTask(
    private val onFail: (String) -> Unit,
    private val onSuccess: (Long) -> Unit,
    private val toAddress: String,
    private val amount: BigInteger,
    private val contractAddress: String,
    private val fromAddress: String
) {
    /**
     * calculate gas fee
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The requests need the top activity's lifecycle scope; with no activity it fails at
            // once, before any request starts.
            val lifecycleScope = ActivityUtils.get().topActivity()?.lifecycleScope
                ?: let {
                    onFail.invoke("LifecycleScope is null")
                    return
                }
            // Each lookup runs as its own async job in the caller's scope, so all five requests
            // are in flight before the first await.
            val asyncParameters = scope.async { fetchChainParameters(lifecycleScope) }
            val asyncTriggerSmartContractResult = scope.async {
                fetchEnergyUsed(lifecycleScope, toAddress, amount, contractAddress, fromAddress)
            }
            val asyncFromAccount = scope.async { fetchAccount(lifecycleScope, fromAddress) }
            val asyncToAccount = scope.async { fetchToAccount(lifecycleScope, toAddress) }
            val asyncUsage = scope.async { fetchAccountUsage(lifecycleScope, fromAddress) }
            val parameter = asyncParameters.await()
            val triggerSmartContract = asyncTriggerSmartContractResult.await()
            val fromAccount = asyncFromAccount.await()
            val toAccount = asyncToAccount.await()
            val usage = asyncUsage.await()
            // Any missing result aborts; the message marks each of the five as true when null, so
            // with only usage missing it ends in "usage = true".
            if (parameter == null || triggerSmartContract == null || fromAccount == null || toAccount == null || usage == null) {
                onFail.invoke(
                    "parameter = ${parameter == null}," +
                            "triggerSmartContract = ${triggerSmartContract == null}," +
                            "fromAccount = ${fromAccount == null}," +
                            "toAccount = ${toAccount == null}," +
                            "usage = ${usage == null}"
                )
                return
            }
            // The receiver counts as a new account when it has no balance
            val isNewAccount = (null == toAccount.balance || 0L == toAccount.balance)


            var fee = BigInteger.ZERO
            // account creation fee
            val createNewAccountFeeInSystemContract = parameter.chainParameter.find {
                it.key == "getCreateNewAccountFeeInSystemContract"
            }?.value
            // energy unit price
            val energyFee =
                parameter.chainParameter.find { it.key == "getEnergyFee" }?.value

            //The maximum available energy of the account
            val energyLimit = BigInteger.valueOf(usage.energyLimit ?: 0L)
            val energyUsed = BigInteger.valueOf(usage.energyUsed ?: 0L)
            // Null usage fields count as zero; if used exceeds the limit, available energy goes
            // negative and adds to the energy that must be paid for.
            val availableEnergy = energyLimit - energyUsed
            //We calculate the energy consumption at 1.2 times the estimated rate.
            val consumeEnergy = triggerSmartContract.add(triggerSmartContract.multiply(BigDecimal(0.2))).toBigInteger()
            //Supplemental energy
            val supplementEnergy = (consumeEnergy - availableEnergy).coerceAtLeast(BigInteger.ZERO)
            // Both chain parameters are required; without either one the estimation-failed message
            // is sent instead.
            if (energyFee != null && createNewAccountFeeInSystemContract != null) {

                // Example: estimate 30000, limit 10000 and used 2000 give available 8000 and
                // padded consumption 36000 (toBigInteger drops any fraction), so the supplement is
                // 28000; at an energy price of 420 the fee is 11760000.
                fee = BigInteger.valueOf(energyFee).multiply(supplementEnergy)
                if (isNewAccount) fee += BigInteger.valueOf(createNewAccountFeeInSystemContract)
                // A null sender balance counts as zero; the message shows the fee divided by
                // 1000000 with the remainder dropped, so 11760000 shows as 11.
                if ((fromAccount.balance ?: 0L) < fee.toLong()) {
                    onFail.invoke(
                        AppConfig.application?.getString(
                            R.string.trx_balance_insufficient,
                            (fee.toLong() / 1000000L).toString()
                        ) ?: ""
                    )
                    return
                }
                onSuccess.invoke(fee.toLong())
                return
            } else {
                onFail.invoke(
                    AppConfig.application?.getString(R.string.trx_fee_estimation_failed) ?: ""
                )
                return
            }
        } catch (e: Exception) {
            // Any exception reports its message, falling back to the estimation-failed string, or
            // to an empty string when no application is set.
            onFail.invoke(
                e.message ?: (AppConfig.application?.getString(R.string.trx_fee_estimation_failed)
                    ?: "")
            )
        }
    }

}
