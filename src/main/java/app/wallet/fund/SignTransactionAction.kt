/*
 * Signs and sends a transaction once a nonce is known, acting as a callback that receives that
 * nonce. One constructor sets up the path that fills the suggested fee fields and passes the
 * transaction to TransactionManager, with TransferResultAction reporting back to the recharge
 * screen. The other builds a raw transaction, signs it with the private key of a loaded wallet and
 * broadcasts the hex through HttpChainRequest. caseIndex is fixed by whichever constructor was
 * used and selects the path. Each path reads only the lateinit fields that its own constructor
 * set.
 */
package app.wallet.fund

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.market.search.DispatchCallback
import com.app.common.utils.ActivityUtils
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.business.wallet.transaction.TransactionManager
import io.token.talk.base.business.wallet.transaction.Web3Transaction
import io.token.talk.wallet.fund.RechargeActivity
import java.math.BigInteger
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import transaction.TransactionErrorHandler

class SignTransactionAction : Function1<BigInteger?, Unit> {
    private val caseIndex: Int
    private val chainId: Long
    private val transaction: Web3Transaction
    /**
     * Set only by the first constructor; it is the key used to load the signing wallet.
     */
    private lateinit var value: String
    private lateinit var errorHandler: TransactionErrorHandler
    private lateinit var callback: DispatchCallback
    private var gasFees: SuggestedGasFeesItem? = null
    private var wallet: Wallet? = null
    /**
     * Set only by the second constructor; reading it on the other path would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: RechargeActivity

    constructor(
        chainId: Long, transaction: Web3Transaction,
        manager: TransactionManager,
        value: String,
        errorHandler: TransactionErrorHandler,
        callback: DispatchCallback
    ) {
        caseIndex = 1
        this.chainId = chainId
        this.transaction = transaction
        this.value = value
        this.errorHandler = errorHandler
        this.callback = callback
    }

    constructor(
        transaction: Web3Transaction,
        gasFees: SuggestedGasFeesItem?,
        chainId: Long,
        wallet: Wallet?,
        activity: RechargeActivity
    ) {
        caseIndex = 0
        this.transaction = transaction
        this.gasFees = gasFees
        this.chainId = chainId
        this.wallet = wallet
        this.activity = activity
    }

    override fun invoke(nonce: BigInteger?) {
        when (caseIndex) {
            0 -> {
                // 填入建议的gas费用后发送交易
                transaction.timestamp = nonce?.toLong() ?: 0L
                // Suggested fees arrive as decimal strings. Each field stays null when gasFees or
                // that suggestion is null, and a non-numeric string throws NumberFormatException.
                transaction.maxFee = gasFees?.suggestedMaxFeePerGas?.let { BigInteger(it) }
                transaction.fee = gasFees?.suggestedMaxPriorityFeePerGas?.let { BigInteger(it) }
                transaction.gasUsed = gasFees?.suggestedMaxFeePerGas?.let { BigInteger(it) }
                val manager = TransactionManager.getInstance()
                val fromAddress = wallet?.address.toString()
                val onSuccess = TransferResultAction(activity, 0)
                val onError = TransferResultAction(activity, 1)
                manager.sendTransaction(chainId, fromAddress, transaction, onSuccess, onError)
            }
            else -> {
                var generating: RawTransaction? = null
                // A chain that ChainsRepository does not find, or one without the flag set, gets a
                // legacy transaction priced by gasPrice.
                if (ChainsRepository.get().findChain(chainId)?.supported_eip1559 == true) {
                    generating = generating(transaction, nonce)
                } else {
                    if (transaction.isContractCreation()) {
                        generating = RawTransaction.createContractTransaction(
                            nonce,
                            transaction.gasUsed,
                            transaction.gasPrice,
                            transaction.value,
                            transaction.data
                        )
                    } else {
                        generating = RawTransaction.createTransaction(
                            nonce,
                            transaction.gasUsed,
                            transaction.gasPrice,
                            transaction.from.toString(),
                            transaction.value,
                            transaction.data
                        )
                    }
                }
                val wallet = WalletRepository.getInstance().loadWallet(value)
                val credentials = Credentials.create(wallet?.privateKey)
                // Passing chainId binds the signature to that chain.
                val signedMessage = TransactionEncoder.signMessage(generating, chainId, credentials)
                val hexValue = Numeric.toHexString(signedMessage, 0, signedMessage.size, true)

                // The request uses the lifecycle scope of whichever activity is on top; when there
                // is no top activity, the scope passed is null.
                val topActivity = ActivityUtils.get().topActivity()
                val scope: LifecycleCoroutineScope? = topActivity?.lifecycleScope
                HttpChainRequest.sendTransaction(
                    scope, chainId, hexValue,
                    androidx.lifecycle.Function1Dispatcher(errorHandler, 21, callback, hexValue)::invoke,
                    DispatchCallback(errorHandler, 27)::invoke
                )
            }
        }
    }

    // 构建EIP-1559交易
    private fun generating(transaction: Web3Transaction, nonce: BigInteger?): RawTransaction {
        // Builds the EIP-1559 form: fee goes into the max priority fee per gas slot and maxFee
        // into the max fee per gas slot, and a contract creation gets an empty recipient.
        return if (transaction.isContractCreation()) {
            RawTransaction.createTransaction(
                chainId,
                nonce,
                transaction.gasPrice,
                "",
                transaction.value,
                transaction.data,
                transaction.fee,
                transaction.maxFee
            )
        } else {
            RawTransaction.createTransaction(
                chainId,
                nonce,
                transaction.gasPrice,
                transaction.from.toString(),
                transaction.value,
                transaction.data,
                transaction.fee,
                transaction.maxFee
            )
        }
    }
}
