/*
 * Submits a Web3Transaction for a given chain and sender by building an action object and handing
 * it to GasManager.fetchNonce. Callers reach one lazily created shared manager through
 * getInstance. Both branches wrap the error callback with the transaction in a
 * TransactionErrorHandler and pass the manager itself along.
 */
package io.token.talk.base.business.wallet.transaction

import android.text.TextUtils
import app.market.search.DispatchCallback
import app.wallet.fund.SignTransactionAction
import app.gas.TransactionSender
import transaction.TransactionErrorHandler
import io.token.talk.base.business.wallet.gas.GasManager
import java.math.BigInteger
import org.web3j.utils.Numeric

class TransactionManager {
    companion object {
        /**
         * Null until the first getInstance call, then held in the companion for the life of the
         * process.
         */
        private var instance: TransactionManager? = null
        @Synchronized
        fun getInstance(): TransactionManager {
            if (instance == null) {
                synchronized(TransactionManager::class.java) {
                    // Only the first call constructs an instance; every later call returns that
                    // same object.
                    if (instance == null) {
                        instance = TransactionManager()
                    }
                }
            }
            return instance!!
        }
    }


    fun sendTransaction(
        chainId: Long,
        from: String,
        transaction: Web3Transaction,
        callback: (String, String) -> Any?,
        errCallback: (Long, Throwable) -> Any?
    ) {
        val data = transaction.data

        // Contract creations give SignTransactionAction the whole transaction, while other
        // transactions are unpacked into individual fields.
        if (transaction.isContractCreation()) {
            // The trailing int selects the variant these shared callback classes run
            val transferCallback = DispatchCallback(callback, 25)
            val errorHandler = TransactionErrorHandler(errCallback, transaction)
            GasManager.fetchNonce(chainId, from,SignTransactionAction(chainId, transaction, this, from, errorHandler, transferCallback))
        } else {
            val to = transaction.from.toString()
            val value: BigInteger = transaction.value
            val leastPrice: BigInteger = transaction.gasUsed
            val gasPriceMaxFee: BigInteger = transaction.fee
            val gasPriceMaxFeePerGas: BigInteger = transaction.maxFee
            val gasLimit: BigInteger = transaction.gasPrice
            var payload: ByteArray
            // A null or empty data string yields an empty payload; otherwise web3j decodes the
            // hex, so "0x0a0b" becomes the two bytes 0x0a and 0x0b.
            if (!TextUtils.isEmpty(data)) {
                payload = Numeric.hexStringToByteArray(data)
            } else {
                payload = "".toByteArray()
            }
            val errorHandler = TransactionErrorHandler(errCallback, transaction)
            // TransactionSender receives these values by position, so the argument order must
            // match its constructor; the callback goes in unwrapped, unlike the DispatchCallback
            // path.
            GasManager.fetchNonce(chainId, from, TransactionSender(payload, chainId, leastPrice, gasLimit, to, value, gasPriceMaxFee, gasPriceMaxFeePerGas, this, from, errorHandler, callback))
        }

    }
}
