/*
 * Receives a nonce and then either starts a gas estimate or signs and broadcasts a transaction,
 * depending on which constructor built the instance. The constructors store shared fields plus
 * five untyped slots whose meaning differs by kind, and invoke casts them back, so kind and slot
 * contents must stay in step. Kind 0 builds a web3j Transaction and passes it, with a
 * GasEstimateCallback, to GasManager.estimateGas. Kind 1 hex-encodes the payload, builds a
 * RawTransaction and signs it with the stored wallet's key. It then sends the result through
 * HttpChainRequest, reporting through the stored error handler and success function.
 */
package app.gas

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Function1Dispatcher
import androidx.lifecycle.lifecycleScope
import app.market.search.DispatchCallback
import com.app.common.utils.ActivityUtils
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.ChainsRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.business.wallet.transaction.TransactionManager
import io.token.talk.base.module.web.ConfigurableAction
import io.token.talk.base.module.widget.GasViewCallable
import io.token.talk.base.module.widget.ViewCallbackDispatcher
import java.math.BigInteger
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.utils.Numeric
import transaction.TransactionErrorHandler

class TransactionSender : (BigInteger) -> Unit {

    /**
     * Selects the branch in invoke: 0 for the gas-estimate path, 1 for the sign-and-send path.
     * Only the constructors assign it.
     */
    private var kind = 0

    private var chainId = 0L

    private var gasPrice = BigInteger.ZERO

    private var value = BigInteger.ZERO

    private var gasLimit = BigInteger.ZERO

    private var from = ""

    private var address = ""

    /**
     * Holds a String in kind 0 and a ByteArray in kind 1; the cast in invoke throws
     * ClassCastException if it holds anything else.
     */
    private var payload: Any? = null

    private var manager: Any? = null

    /**
     * Holds the dialog or maxFeePerGas, not a nonce; inside invoke the bare name nonce means the
     * parameter, so this slot is always read as this.nonce.
     */
    private var nonce: Any? = null

    private var callback: Any? = null

    private var listener: Any? = null

    /**
     *payload--data
     * manager--GasManager
     * nonce--dialog
     * callback--gasViewCallable
     * listener--callback
     * */
    constructor(
        chainId: Long, from: String, address: String, gasPrice: BigInteger, data: String,
        gasLimit: BigInteger, value: BigInteger,
        manager: GasManager,
        dialog: ViewCallbackDispatcher,
        gasViewCallable: GasViewCallable,
        callback: ConfigurableAction
    ) {
        kind = 0
        this.chainId = chainId
        this.gasPrice = gasPrice
        this.gasLimit = gasLimit
        this.from = from
        this.value = value
        this.address = address
        payload = data
        this.manager = manager
        nonce = dialog
        listener = callback
        this.callback = gasViewCallable
    }

    /**
     * payload-byteArray
     * manager-maxPriorityFeePerGas
     * nonce-maxFeePerGas
     * callback-transactionErrorHandler
     * listener-success
     * */
    constructor(
        byteArray: ByteArray, chainId: Long,
        gasPrice: BigInteger, gasLimit: BigInteger,
        from: String, value: BigInteger,
        maxPriorityFeePerGas: BigInteger,
        maxFeePerGas: BigInteger,
        manager: TransactionManager,
        address: String, transactionErrorHandler: TransactionErrorHandler,
        success: (String, String) -> Any?
    ) {
        this.chainId = chainId
        this.gasPrice = gasPrice
        this.gasLimit = gasLimit
        this.from = from
        this.value = value
        this.address = address
        payload = byteArray
        this.manager = maxPriorityFeePerGas
        nonce = maxFeePerGas
        callback = transactionErrorHandler
        listener = success
        kind = 1
    }

    /**
     * Runs once the nonce is known; the parameter shadows the field of the same name.
     */
    override fun invoke(nonce: BigInteger) {
        when (kind) {
            /**
             *nonce--nonce
             * payload--data
             * manager--GasManager
             * nonce--dialog
             * callback--gasViewCallable
             * listener--callback
             * */
            0 -> {
                // These casts succeed only for an instance built by the first constructor.
                val data = this.payload as String
                val manager = this.manager as GasManager
                val dialog = this.nonce as ViewCallbackDispatcher
                val view = this.callback as GasViewCallable

                // Look up the chain's record
                val realmChain = ChainsRepository.get().findChain(this.chainId)

                // address goes in as the target, data in the fromAddress slot and from as
                // walletAddress, so the callback's short-circuit depends on address and data.
                val callback: GasEstimateCallback = GasEstimateCallback(
                    this.address,
                    data,
                    listener as ConfigurableAction,
                    manager,
                    this.chainId,
                    this.from,
                    this.gasPrice,
                    this.gasLimit,
                    this.value,
                    dialog
                )
                // A chain stored with supported_eip1559 false gets the seven-argument Transaction,
                // with both slots after the nonce null. A chain that supports EIP-1559, or has no
                // stored record, gets the ten-argument form, with those slots zero and chainId,
                // gasLimit and value appended.
                val ethEstimateGas =
                    if (realmChain != null && !realmChain.supported_eip1559) {
                        Transaction(
                            this.from,
                            nonce,
                            null,
                            null,
                            this.address,
                            this.gasPrice,
                            data
                        )
                    } else {
                        Transaction(
                            this.from,
                            nonce,
                            BigInteger.ZERO,
                            BigInteger.ZERO,
                            this.address,
                            this.gasPrice,
                            data,
                            this.chainId,
                            this.gasLimit,
                            this.value
                        )
                    }
                // view::invoke is the last function argument to estimateGas, and the estimate's
                // outcome reaches listener through GasEstimateCallback.
                GasManager.estimateGas(this.chainId, ethEstimateGas, callback, dialog, view::invoke)
            }
            /**
             *nonce--nonce
             * payload-byteArray
             * manager-maxPriorityFeePerGas
             * nonce-maxFeePerGas
             * callback-transactionErrorHandler
             * listener-success
             * */
            else -> {
                // Convert the input bytes to hex value
                val payloadBytes = this.payload as ByteArray
                // The true flag adds a 0x prefix, so the bytes 0x12 and 0xab become "0x12ab"; the
                // whole array is encoded from offset 0.
                val rawTransaction = Numeric.toHexString(
                    payloadBytes,
                    0,
                    payloadBytes.size,
                    true
                )
                val realmChain = ChainsRepository.get().findChain(this.chainId)
                // Unlike the estimate path, a chain with no record falls to the legacy branch
                // here. The EIP-1559 form takes the two fee caps from the manager and nonce slots
                // and no gasPrice, while the legacy form uses gasPrice. In both, from fills the
                // position web3j names to, and address chooses the signing wallet.
                val rawTran: RawTransaction =
                    if (realmChain != null && realmChain.supported_eip1559) {
                        RawTransaction.createTransaction(
                            chainId,
                            nonce,
                            gasLimit,
                            from,
                            value,
                            rawTransaction,
                            this.manager as BigInteger,
                            this.nonce as BigInteger
                        )
                    } else {
                        RawTransaction.createTransaction(
                            nonce,
                            gasPrice,
                            gasLimit,
                            from,
                            value,
                            rawTransaction
                        )
                    }
                // Retrieve the wallet from the database
                val wallet = WalletRepository.getInstance().loadWallet(address)
                // Create a credential object using the wallet's private key
                val credential = Credentials.create(wallet?.privateKey)
                // Passing chainId makes the signature cover the chain id; an empty result goes to
                // the error handler instead of being sent.
                val transactionSign = TransactionEncoder.signMessage(rawTran, chainId, credential)
                if (transactionSign.isEmpty()) {
                    (this.callback as TransactionErrorHandler).invoke(Exception("Failed to sign transaction"))
                } else {
                    val signedHex = Numeric.toHexString(transactionSign, 0, transactionSign.size, true)
                    // With no top activity the scope is null and is passed on as null; otherwise
                    // sendTransaction gets that activity's lifecycleScope.
                    val activity: FragmentActivity? = ActivityUtils.get().topActivity()
                    val scope: LifecycleCoroutineScope? = activity?.lifecycleScope
                    // Success goes through Function1Dispatcher, which receives the error handler,
                    // listener and signedHex. Failure goes through DispatchCallback with the same
                    // error handler, and each is built with its own fixed integer.
                    HttpChainRequest.sendTransaction(
                        scope,
                        chainId,
                        signedHex,
                        Function1Dispatcher(
                            this.callback as TransactionErrorHandler,
                            20,
                            listener as (Any, Any) -> Any,
                            signedHex
                        )::invoke,
                        DispatchCallback(this.callback as TransactionErrorHandler, 26)::invoke
                    )
                }
            }

        }
    }
}
