/*
 * Turns callback-style Tron HTTP requests into suspend functions that resume with the response, or
 * with null when the request reports an error, so callers can await account, usage, energy and
 * chain-parameter data in sequence. The companion gives non-suspending entry points that start a
 * main-dispatcher coroutine and pass callers' callbacks to the TRX and TRC20 fee calculations. A
 * lazily created instance is kept in a shared companion field. Each wrapper also passes a finish
 * callback that only reads the continuation's completion state, so resumption comes from the
 * success or error callback alone.
 */
package io.token.talk.base.business.wallet.tron

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.common.etx.bytesToHex
import io.token.talk.base.business.network.entity.tron.TronAccount
import io.token.talk.base.business.network.entity.tron.TronAccountUsage
import io.token.talk.base.business.network.entity.tron.TronChainParameters
import io.token.talk.base.business.network.request.HttpTronRequest
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import wallet.core.jni.Base58

/**
 * Query for Tron transaction.
 */
class TronQueryManager {

    /**
     * Holds the shared instance and the fee entry points, callable without an instance.
     */
    companion object {
        @JvmField
        var instance: TronQueryManager? = null

        /**
         * Checks the field twice, with both the method lock and a lock on the class object, so
         * concurrent first calls create one instance; later calls return the stored one.
         */
        @Synchronized
        fun getInstance(): TronQueryManager {
            if (instance == null) {
                synchronized(TronQueryManager::class.java) {
                    if (instance == null) {
                        instance = TronQueryManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * 计算TRX转账手续费
         *
         * @param from_address  转账人地址
         * @param to_address    收款人地址
         * @param amount       总数量,单位原始数量: SUN
         */
        fun calculateTRXTransferFee(
            from_address: String,
            to_address: String,
            amount: BigInteger,
            onSuccess: (BigInteger) -> Unit,
            onError: (String) -> Unit
        ) {
            // Each call makes a fresh scope tied to no lifecycle, so nothing cancels the launched
            // work; note the forwarded call takes amount first, then the two addresses.
            CoroutineScope(Dispatchers.Main).launch {
                calculateTRXTransferFee(amount, from_address, to_address, onSuccess::invoke, onError::invoke)
            }
        }

        /**
         * 计算TRC20转账手续费
         *
         * @param fromAddress  转账人地址
         * @param toAddress    收款人地址
         * @param contractAddress  TRC20_USDT
         * @param amount       总数量,单位原始数量: 1 USDT  ==  1 000 000 ,  0.5 USDT = 500 000
         */
        fun calculateTRC20TransferFee(
            fromAddress: String,
            toAddress: String,
            contractAddress: String,
            amount: BigInteger,
            onSuccess: (Long) -> Unit,
            onError: (String) -> Unit
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                // The task is built with the callbacks first, then the transfer arguments, and is
                // invoked with the launching coroutine's scope.
                Trc20TransferFeeTask(
                    onError::invoke, onSuccess::invoke, toAddress, amount, contractAddress, fromAddress
                )(this)
            }
        }
    }

    /**
     * Suspends until the account request calls back, giving the account, or null on any error.
     */
    private suspend fun toAccountDeferred(
        scope: LifecycleCoroutineScope,
        toAddress: String
    ): TronAccount? {
        return suspendCancellableCoroutine { impl ->
            val onResponse = { account: TronAccount? ->
                impl.resume(account)
            }
            // Any error yields a null account instead of failing the query
            val onError = { _: Int, _: String ->
                impl.resumeWith(Result.success(null))
            }
            // Only reads completion state and does not resume, so resumption depends on onResponse
            // or onError firing.
            val onFailure: () -> Unit = {
                impl.isCompleted
            }

            HttpTronRequest.getAccount(scope, toAddress, onResponse, onError, onFailure)
        }
    }

    /**
     * Same suspension pattern as toAccountDeferred, but for the sender's usage data.
     */
    private suspend fun usageDeferred(
        scope: LifecycleCoroutineScope,
        fromAddress: String
    ): TronAccountUsage? {
        return suspendCancellableCoroutine { impl ->
            val onResponse = { usage: TronAccountUsage? ->
                impl.resume(usage)
            }
            // Any error yields a null usage instead of failing the query
            val onError = { _: Int, _: String ->
                impl.resumeWith(Result.success(null))
            }
            val onFailure: () -> Unit = {
                impl.isCompleted
            }

            HttpTronRequest.getAccountUsage(scope, fromAddress, onResponse, onError, onFailure)
        }
    }
}

/**
 * Callers cannot tell a failed request from a response carrying no account, since both yield null.
 */
suspend fun fetchAccount(coroutineScope: LifecycleCoroutineScope, address: String): TronAccount? {
    // Errors resume with null instead of throwing, and onFinish lets the request see that the
    // continuation has already completed or been cancelled.
    return suspendCancellableCoroutine { continuation ->
        HttpTronRequest.getAccount(coroutineScope,
            address,
            onSuccess = { account ->
                continuation.resume(account)
            },
            onFail = { _, _ ->
                continuation.resume(null)
            },
            onFinish = {
                continuation.isCompleted
            })
    }
}

/**
 * Estimates energy for a TRC20 transfer(address,uint256) call from the sender: zero when the
 * response or its energyUsed is missing, null when the request fails.
 */
suspend fun fetchEnergyUsed(coroutineScope: LifecycleCoroutineScope, to_address: String,
                                        amount: BigInteger, contractAddress: String, from_address: String):
    BigDecimal? {
    return suspendCancellableCoroutine { continuation ->
        val param = arrayOf("", "")
        // Each argument of transfer(address,uint256) is zero-padded to 64 characters, the width of
        // one 32-byte ABI word in hex, and the two are joined in parameter order. The address word
        // drops the 0x41 network byte.
        param[0] = Base58.decode(to_address).bytesToHex().substring(2).padStart(64, '0')

        // With two hex digits per byte, 1,000,000 (bytes 0F 42 40) becomes 58 zeros followed by
        // 0F4240; for 128, toByteArray adds a leading 00 sign byte (00 80), which the padding
        // absorbs.
        param[1] = amount.toByteArray().bytesToHex().padStart(64, '0')
        // Two 64-character words give a 128-character argument string.
        val funParams = param.joinToString("")
        HttpTronRequest.triggerSmartContract(coroutineScope,
            contractAddress,
            "transfer(address,uint256)",
            funParams,
            0L,
            0L,
            from_address,
            onSuccess = {
                continuation.resume(it?.energyUsed?.toBigDecimal() ?: BigDecimal.ZERO)
            },
            onFail = { _, _ ->
                continuation.resume(null)
            }, onFinish = {
                continuation.isCompleted
            })
    }
}

/**
 * Resumes with the chain parameters, or null when the request reports an error.
 */
suspend fun fetchChainParameters(coroutineScope: LifecycleCoroutineScope): TronChainParameters? {
    return suspendCancellableCoroutine { continuation ->
        HttpTronRequest.getChainParameters(coroutineScope,
            onSuccess = {
                continuation.resume(it)
            },
            onFail = { _, _ ->
                continuation.resume(null)
            }, onFinish = {
                continuation.isCompleted
            })
    }
}
