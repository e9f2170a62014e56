/*
 * Bridges a Web3 page in a WebView to the local wallet: the page calls postMessage with a JSON
 * request, and the request name picks an account, permission, signing, transaction or chain-switch
 * action. Each action is described in a DAppFunData and shown in a confirmation dialog whose agree
 * and cancel handlers are bound callable objects, while the companion's static functions give
 * access to the private signing and sending steps. Signatures use keys derived from the stored
 * wallet's mnemonic. Every answer goes back through the Web3View with the request's network name
 * and id, as a result or an error. Calls from the page arrive off the UI thread, so view work is
 * posted to it, and a transaction's chain id is kept in a synchronized map from the request until
 * the send.
 */
package io.token.talk.base.module.web.widget

import io.token.talk.base.business.network.entity.wallet.HexData
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callback.WebValueCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.common.dialog.AlertDialog
import com.app.common.logger.LogUtils
import com.app.common.utils.ToastUtil
import com.google.protobuf.ByteString
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.wallet.DAppFunType
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.utils.Hex
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.business.wallet.WalletCore
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.business.wallet.transaction.Address
import io.token.talk.base.business.wallet.transaction.TransactionManager
import io.token.talk.base.business.wallet.transaction.Web3Transaction
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Collections
import org.web3j.utils.Convert
import org.web3j.utils.Numeric
import wallet.core.java.AnySigner
import wallet.core.jni.Base58
import wallet.core.jni.CoinType
import wallet.core.jni.Curve
import wallet.core.jni.Derivation
import wallet.core.jni.EthereumMessageSigner
import wallet.core.jni.HDWallet
import wallet.core.jni.TransactionDecoder
import wallet.core.jni.proto.Solana

/**
 * Holds the activity used for dialogs, toasts and identity checks, the view that every answer is
 * sent through, and the page URL that dialogs show as the request's source.
 */
class WebAppInterface(
    private val activity: FragmentActivity,
    private val webView: Web3View,
    private val dAppUrl: String
) {
    /**
     * Receives the page's report of whether it is a DApp, always on the UI thread.
     */
    var onDAppDetected: ((Boolean) -> Unit)? = null
    /**
     * Called on the UI thread after switchChain stored the new chain (the listener rebinds views).
     */
    var onSwitchChain: (() -> Unit)? = null

    /**
     * Maps a signTransaction request id to the chain that was current when the request arrived; it
     * is synchronized because it is written from the JavaScript bridge thread and read later from
     * the send path. The key is nullable because ids come from a nullable JSON read.
     */
    private val requestChainIds: MutableMap<Long?, Long> = Collections.synchronizedMap(HashMap<Long?, Long>())

    /**
     * Android runs JavascriptInterface methods on a WebView background thread, so the listener
     * call is moved to the UI thread before it can touch views.
     */
    @JavascriptInterface
    fun onDAppStatusDetected(isDApp: Boolean) {
        LogUtils.d("$isDApp")
        activity.runOnUiThread {
            onDAppDetected?.invoke(isDApp)
        }
    }

    /**
     * 请求签名的webviewjs方法
     */
    @JavascriptInterface
    fun postMessage(json: String) {
        // The request is expected to carry id, network, name and, for most names, an object
        // holding the parameters.
        val jsonObject = JSON.parseObject(json)
        LogUtils.d("$jsonObject")

        // id 请求事务id
        val id = jsonObject.getLong("id")
        val network = jsonObject.getString("network")
        // Only the exact string solana selects the Solana key and address; every other network
        // uses the Ethereum wallet address and the current chain.
        val isSol = network == "solana"
        //检查是否有钱包
        val wallet = AppCacheManager.getInstance().getWallet() ?: run {
            webView.sendError(network!!, "Wallet not found", id!!)
            return
        }

        val name = jsonObject.getString("name")

        val data = DAppFunData()
        data.source = dAppUrl
        // Solana 固定使用 501 作为链 id
        val chainId = if (isSol) 501L else ChainsConstant.getCurrentChainId()
        data.chainId = chainId
        data.funName = name
        // Each branch fills the same DAppFunData and either shows the dialog or sends an error; an
        // unknown name only shows a toast, and the page gets no answer for that id.
        when (name) {
            "requestAccounts", "eth_requestAccounts" -> {
                data.type = DAppFunType.CONNECT
                // The numeric tag passed to each cancel handler differs per branch (1 here, 5, 0,
                // 2, 4, 3, 6 below).
                data.onAgreed = FeeEstimateCallback(isSol, wallet, name, network, id, this)::invoke
                data.onCancel = WebAppCallable(this, network, id, 1)::invoke
                DAppFunDialogFragment.show(activity, data)
            }

            "requestPermissions", "wallet_requestPermissions" -> {
                // Only entries that contain the key eth_accounts count; a request for other
                // permissions alone is refused with an error instead of a dialog.
                val objs = jsonObject.getJSONArray("object")
                val permissions = mutableListOf<String>()
                for (i in 0 until objs.size) {
                    val obj = objs.getJSONObject(i)
                    if (obj.containsKey("eth_accounts")) {
                        permissions.add("eth_accounts")
                    }
                }

                if (permissions.contains("eth_accounts")) {
                    data.type = DAppFunType.CONNECT
                    data.funName = "requestPermissions"
                    data.onAgreed = { _, _ ->
                        sendPermissions(isSol, wallet, network, id)
                    }
                    data.onCancel = WebAppCallable(this, network, id, 5)::invoke
                    DAppFunDialogFragment.show(activity, data)
                } else {
                    webView.sendError(network!!, "Unsupported permission type", id!!)
                }
            }

            "signMessage" -> {
                data.type = DAppFunType.SIGN
                // The dialog shows the message as 0x-prefixed hex of the bytes decoded from
                // object.data.
                data.data = Numeric.toHexString(extractMessage(jsonObject))
                data.onAgreed = FeeEstimateCallback(this, jsonObject, wallet, isSol, network, id)::invoke
                data.onCancel = WebAppCallable(this, network, id, 0)::invoke
                DAppFunDialogFragment.show(activity, data)
            }

            "signPersonalMessage" -> {
                data.type = DAppFunType.SIGN
                val hex = this.data(jsonObject)
                data.data =
                    if (StandardCharsets.UTF_8.newEncoder().canEncode(hex))
                        hex.hexToUtf8() else hex
                data.onAgreed = TransferCallback(wallet, this, jsonObject, network, id)::invoke
                data.onCancel = WebAppCallable(this, network, id, 2)::invoke
                DAppFunDialogFragment.show(activity, data)
            }

            "signTypedMessage" -> {
                // The raw typed-data string is both shown in the dialog and, for version V4,
                // signed as is.
                val raw = extractRaw(jsonObject)
                val version = signTypedV(jsonObject)
                data.type = DAppFunType.SIGN
                data.data = raw
                data.onAgreed = { _, _ ->
                    signTypedResult(
                        wallet, version, raw, jsonObject,
                        network, id
                    )
                }
                data.onCancel = WebAppCallable(this, network, id, 4)::invoke
                DAppFunDialogFragment.show(activity, data)
            }

            "signTransaction" -> {
                data.type = DAppFunType.SIGN_TRANSACTION
                data.data = Numeric.toHexString(extractMessage(jsonObject))
                var transfer =
                    JSON.parseObject(
                        jsonObject.getJSONObject("object").toJSONString(),
                        EthereumTransfer::class.java
                    )
                // An empty value is treated as 0 so the amount below and the later transaction
                // value can be parsed.
                if (TextUtils.isEmpty(transfer.value)) {
                    //金额默认为0
                    transfer.value = "0"
                }
                // Example: value 0x2386f26fc10000 is 10000000000000000 wei; dividing by the ether
                // factor 10^18 gives 0.01, and stripping trailing zeros with toPlainString shows
                // 0.01 rather than an exponent form.
                val v = Hex.toBigInteger(transfer.value)?.toString() ?: "0"
                val decimal = if (TextUtils.isEmpty(v))
                    BigDecimal(0) else BigDecimal(v).divide(Convert.Unit.ETHER.weiFactor)
                // A zero amount is built as scale-0 zero so the dialog shows plain 0.
                data.amount =
                    (if (decimal.signum() == 0)
                        BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).toPlainString()
                data.transfer = transfer
                // Records the chain before the dialog opens, so sendTransaction later signs for
                // this chain even if the user switches in between.
                requestChainIds[id] = chainId
                data.onAgreed = TransferCallback(this, wallet, transfer, id, network)::invoke
                data.onCancel = WebAppCallable(this, network, id, 3)::invoke
                // take(10) keeps the 0x prefix plus the first four bytes of the call data, the
                // method selector, for the lookup. The dialog is shown from onFinish, after the
                // lookup, and hexInfo is set only on success.
                HttpChainRequest.methodIdInfo(
                    activity.lifecycleScope,
                    data.data.take(10), onSuccess = { applyHexInfo(data, it) },
                    onFinish = { showDAppDialog(this, data) }
                )
            }

            "signRawTransaction" -> {
                val raw = JSON.parseObject(json).getJSONObject("object").getString("raw")
                // The Solana transaction arrives as base64 and is re-encoded as base58 without
                // checksum; this base58 string is what the dialog shows and what
                // signSolanaTransaction decodes back to bytes.
                val base58 = Base58.encodeNoCheck(Base64.getDecoder().decode(raw))
                data.type = DAppFunType.SIGN
                data.data = base58
                data.onAgreed = TransferCallback(wallet, network, this, base58, id)::invoke
                data.onCancel = WebAppCallable(this, network, id, 6)::invoke
                DAppFunDialogFragment.show(activity, data)
            }

            "switchEthereumChain", "switchChain" -> {
                // The chain id may be hex with a 0x prefix or decimal: 0x38 and 56 both give 56.
                // toLong keeps only the low 64 bits of larger values.
                val hexChainId = jsonObject.getJSONObject("object").getString("chainId")!!

                val newChainId = if (Numeric.containsHexPrefix(hexChainId)) {
                    Numeric.toBigInt(hexChainId).toLong()
                } else {
                    hexChainId.toBigInteger().toLong()
                }
                LogUtils.d("$newChainId")
                // The switch is handed to a cached executor thread rather than run on the
                // JavaScript bridge thread.
                ExecutorHelper.getInstance().cachedExecutor
                    .execute(WebTaskRunnable(newChainId, this, network, id))
            }

            else -> ToastUtil.showMessage(
                activity.getString(R.string.parameter_supported)
            )
        }

    }

    private fun sendAccounts(
        isSol: Boolean,
        wallet: Wallet,
        name: String?,
        network: String?,
        id: Long?
    ) {
        val address = if (isSol) wallet.solAddress else wallet.address
        // For eth_requestAccounts only the response is sent; the other name first sets the
        // provider's address and then responds, both on the UI thread in that order, so the
        // address is set before the response arrives.
        if (name == "eth_requestAccounts") {
            val js = """
                            ${providerObject(network)}.sendResponse(${id}, ['${address}']);
                        """.trimIndent()
            webView.post(WebAppRunnable(this, js, 0))
        } else {
            val setAddressJs = "${providerObject(network)}.setAddress(\"$address\");"
            val responseJs = "${providerObject(network)}.sendResponse($id, [\"$address\"])"
            webView.post {
                webView.evaluateJavascript(setAddressJs, WebValueCallback(2)::onReceiveValue)
                webView.evaluateJavascript(responseJs, WebValueCallback(4)::onReceiveValue)
            }
        }
    }

    private fun sendPermissions(
        isSol: Boolean,
        wallet: Wallet,
        network: String?,
        id: Long?
    ) {
        val address = if (isSol) wallet.solAddress else wallet.address
        val callbackId = id
        // Builds one eth_accounts permission whose caveat restricts the returned accounts to this
        // wallet's address, stamped with the current time in milliseconds, and sends it as the
        // response for the request id.
        val js = """
                            (function() {
                                var permissions = [{
                                    parentCapability: 'eth_accounts',
                                    date: ${System.currentTimeMillis()},
                                    caveats: [{
                                        type: 'restrictReturnedAccounts',
                                        value: ['${address}']
                                    }]
                                }];
                                ${providerObject(network)}.sendResponse(${callbackId}, permissions);
                            })()
                        """.trimIndent()
        webView.post(WebAppRunnable(this, js, 1))
    }

    /**
     * Looks the chain up in the app cache; an unknown id shows a toast and answers the page with
     * Cancel. A known id is stored as current first, so the UI listener, the chain reload and the
     * null result on the UI thread all see the new chain.
     */
    fun switchChain(chainId: Long, network: String?, id: Long?) {
        val chain = AppCacheManager.getInstance().getChain(chainId)
        LogUtils.d("$chain")
        if (chain == null) {
            ToastUtil.showMessage(
                webView.context.getString(R.string.chain_id_not_supported, chainId.toString())
            )
            webView.post { webView.sendError(network!!, "Cancel", id!!) }
            return
        }
        ChainsConstant.setCurrentChainId(chainId)
        webView.post {
            onSwitchChain?.invoke()
            webView.reLoadChains(chainId)
            webView.sendResult(network!!, null, id!!)
        }
    }

    /**
     * Loads the stored wallet by address to get its mnemonic. For Solana the message bytes are
     * signed with the Ed25519 key from the Solana derivation and returned as 0x hex; otherwise
     * WalletCore signs the same bytes.
     */
    private fun signMessageResult(
        jsonObject: JSONObject,
        wallet: Wallet,
        isSol: Boolean,
        network: String?,
        id: Long?
    ) {
        val message = extractMessage(jsonObject)
        val localWallet = WalletRepository.getInstance().loadWallet(wallet.address)
        val signature = if (isSol) {
            val mnemonic = localWallet?.mnemonic.toString()
            val signed = HDWallet(mnemonic, "")
                .getKeyDerivation(CoinType.SOLANA, Derivation.SOLANASOLANA)
                .sign(message, Curve.ED25519)
            org.web3j.utils.Numeric.toHexString(signed)
        } else {
            val mnemonic = localWallet?.mnemonic.toString()
            WalletCore.signMessage(mnemonic, extractMessage(jsonObject), false)
        }
        webView.sendResult(network!!, signature, id!!)
    }

    /**
     * Matches the Ethereum branch of signMessageResult except that the third argument of
     * signMessage is true.
     */
    private fun signPersonalResult(
        wallet: Wallet,
        jsonObject: JSONObject,
        network: String?,
        id: Long?
    ) {
        val localWallet = WalletRepository.getInstance().loadWallet(wallet.address)
        val mnemonic = localWallet?.mnemonic.toString()
        val signature = WalletCore.signMessage(mnemonic, extractMessage(jsonObject), true)
        webView.sendResult(network!!, signature, id!!)
    }

    /**
     * Version V4 signs the raw typed-data JSON with the Ethereum key from the mnemonic and adds a
     * 0x prefix; any other version signs the bytes of object.data through WalletCore instead.
     */
    private fun signTypedResult(
        wallet: Wallet,
        version: String,
        raw: String,
        jsonObject: JSONObject,
        network: String?,
        id: Long?
    ) {
        val localWallet = WalletRepository.getInstance().loadWallet(wallet.address)
        val signature = if (version == "V4") {
            val mnemonic = localWallet?.mnemonic.toString()
            val key = HDWallet(mnemonic, "").getKeyForCoin(CoinType.ETHEREUM)
            org.web3j.utils.Numeric.prependHexPrefix(EthereumMessageSigner.signTypedMessage(key, raw))
        } else {
            val mnemonic = localWallet?.mnemonic.toString()
            WalletCore.signMessage(mnemonic, extractMessage(jsonObject), false)
        }
        webView.sendResult(network!!, signature, id!!)
    }

    /**
     * The transaction is sent only after verifyIdentity succeeds; a failed check goes to the bound
     * error handler.
     */
    private fun confirmTransaction(
        wallet: Wallet,
        transfer: EthereumTransfer,
        id: Long?,
        network: String?,
        gasLimit: BigInteger,
        item: SuggestedGasFeesItem?
    ) {
        TTUtils.verifyIdentity(activity, {
            sendTransaction(wallet, transfer, gasLimit, id, item, network)
        }, WebStringFunction(this, network, id, 1)::invoke)
    }

    /**
     * The nonce is fetched asynchronously, and the transaction is built inside the callback; a
     * null nonce becomes 0.
     */
    private fun sendTransaction(
        wallet: Wallet,
        transfer: EthereumTransfer,
        gasLimit: BigInteger,
        id: Long?,
        item: SuggestedGasFeesItem?,
        network: String?
    ) {
        // The chain id is the one recorded when the request came in, so a switch in between
        // does not change the target chain.
        val chainId = requestChainIds.remove(id) ?: ChainsConstant.getCurrentChainId()
        GasManager.fetchNonce(chainId, wallet.address) { nonce ->
            val transaction = Web3Transaction(
                Address(transfer.to),
                Hex.toBigInteger(transfer.value),
                gasLimit,
                nonce?.toLong() ?: 0L,
                transfer.data,
                id!!
            )
            // Missing suggested fees fall back to zero; the priority fee and the max fee per gas
            // come from the chosen gas item.
            transaction.fee =
                item?.suggestedMaxPriorityFeePerGas?.let { BigInteger(it) } ?: BigInteger.ZERO
            transaction.maxFee =
                item?.suggestedMaxFeePerGas?.let { BigInteger(it) } ?: BigInteger.ZERO
            transaction.gasUsed =
                item?.suggestedMaxFeePerGas?.let { BigInteger(it) } ?: BigInteger.ZERO
            // The progress shown here is dismissed either in sendTransactionHash or in
            // onTransactionFailed.
            TTUtils.showProgress()
            TransactionManager.getInstance().sendTransaction(chainId, wallet.address, transaction,
                WebAppBiFunction(this, network, id, 0)::invoke, WebAppBiFunction(this, network, id, 1)::invoke)
        }
    }

    private fun onTransactionFailed(error: Throwable, network: String?, id: Long?) {
        TTUtils.dismissProgress()
        // Drops the exception class prefix from the text, so java.lang.Exception: insufficient
        // funds becomes " insufficient funds" with its leading space kept.
        val message = error.toString().replace("java.lang.Exception:", "")
        webView.sendError(network!!, message, id!!)
        // After the page gets the error, a locked dialog with one button shows the same message to
        // the user.
        val alertDialog = AlertDialog(activity)
        alertDialog.setTitle(activity.getString(R.string.wrong))
        alertDialog.setContent(message)
        alertDialog.setSingleButton { }
        alertDialog.lockDismiss()
        alertDialog.show()
    }

    /**
     * As with Ethereum transactions, signing starts only after the identity check passes.
     */
    private fun confirmRawTransaction(
        wallet: Wallet,
        base58: String,
        network: String?,
        id: Long?
    ) {
        TTUtils.verifyIdentity(activity, {
            signSolanaTransaction(wallet, base58, network, id)
        }, WebStringFunction(this, network, id, 0)::invoke)
    }

    private fun signSolanaTransaction(
        wallet: Wallet,
        base58: String,
        network: String?,
        id: Long?
    ) {
        val localWallet = WalletRepository.getInstance().loadWallet(wallet.address)
        val mnemonic = localWallet?.mnemonic.toString()
        // The base58 text is decoded back to the transaction bytes, and wallet core decodes them
        // into a Solana transaction that is used as the raw message to sign.
        val rawBytes = Base58.decodeNoCheck(base58)
        val coinType = CoinType.SOLANA
        val decoded = Solana.DecodingTransactionOutput.parseFrom(TransactionDecoder.decode(coinType, rawBytes))
        val builder = decoded.transaction.toBuilder()
        var signature = ""
        // recentBlockhash 为空时沿用交易原有的值
        if (!TextUtils.isEmpty("") && builder.signaturesCount <= 1) {
            if (decoded.transaction.hasV0()) {
                builder.setV0(decoded.transaction.v0.toBuilder().setRecentBlockhash("").build())
            } else {
                builder.setLegacy(decoded.transaction.legacy.toBuilder().setRecentBlockhash("").build())
            }
        }
        val message = builder.build()
        // The key comes from the same Solana derivation as signMessageResult, so it matches the
        // wallet's Solana address.
        val key = HDWallet(mnemonic, "").getKeyDerivation(coinType, Derivation.SOLANASOLANA)
        val input = Solana.SigningInput.newBuilder()
        input.setRawMessage(message)
        input.setPrivateKey(ByteString.copyFrom(key.data()))
        val output = AnySigner.sign(input.build(), coinType, Solana.SigningOutput.parser())
        // Only the first signature is returned; if the signer gives none, the page receives an
        // empty string as the result.
        if (output != null && output.signaturesCount > 0) {
            signature = output.getSignatures(0).signature
        }
        webView.sendResult(network!!, signature, id!!)
    }

    /**
     * JSON.toJSONString quotes and escapes the network name, so solana yields a bracket lookup
     * with the quoted string "solana" on the injected provider object.
     */
    private fun providerObject(network: String?): String =
        "trustwallet[${JSON.toJSONString(network)}]"

    /**
     * Example: 0x1f becomes 1f; input without the prefix is returned unchanged.
     */
    private fun cleanHexPrefix(input: String): String = if (Numeric.containsHexPrefix(input)) {
        input.substring(2)
    } else {
        input
    }

    /**
     * Returns object.data as text, while extractMessage decodes the same field from hex into
     * bytes.
     */
    private fun data(json: JSONObject): String {
        return json.getJSONObject("object").getString("data")
    }

    private fun extractMessage(json: JSONObject): ByteArray {
        return Numeric.hexStringToByteArray(json.getJSONObject("object").getString("data")!!)
    }

    /**
     * Reads two hex digits at a time as one byte and decodes all bytes as UTF-8; the input needs
     * an even number of digits, or the last substring runs past the end and throws.
     */
    private fun CharSequence.hexToUtf8(): String {
        val cleanInput = cleanHexPrefix(toString())
        val outputStream = ByteArrayOutputStream()
        for (i in cleanInput.indices step 2) {
            val firstIndex = i
            val lastIndex = firstIndex + 2

            val byteStr = cleanInput.substring(firstIndex, lastIndex)
            outputStream.write(byteStr.toInt(16))
        }
        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(outputStream.toByteArray())).toString()
    }

    private fun extractRaw(json: JSONObject): String {
        return json.getJSONObject("object").getString("raw")
    }

    private fun signTypedV(json: JSONObject): String {
        return json.getJSONObject("object").getString("version")
    }


    companion object {
        /** Answers the page's account request once the user agreed (the fee arguments are unused). */
        @JvmStatic
        fun respondAccountsWithGas(isSol: Boolean, wallet: Wallet, name: String?, network: String?, id: Long?,
                                   wai: WebAppInterface, gas: BigInteger?, fees: SuggestedGasFeesItem?) =
            wai.sendAccounts(isSol, wallet, name, network, id)

        /** Signs the raw message once the user agreed. */
        @JvmStatic
        fun signMessageWithGas(wai: WebAppInterface, json: JSONObject, wallet: Wallet, isSol: Boolean, network: String?,
                               id: Long?, gas: BigInteger?, fees: SuggestedGasFeesItem?) =
            wai.signMessageResult(json, wallet, isSol, network, id)

        /** Signs the personal message once the user agreed. */
        @JvmStatic
        fun signRawMessageWithGas(wallet: Wallet, wai: WebAppInterface, json: JSONObject, network: String?, id: Long?,
                                  gas: BigInteger?, fees: SuggestedGasFeesItem?) =
            wai.signPersonalResult(wallet, json, network, id)

        /** Sends the transaction with the chosen gas once the user agreed and the identity check passes. */
        @JvmStatic
        fun transferWithGas(wallet: Wallet, transfer: EthereumTransfer, gas: BigInteger, id: Long?, fees: SuggestedGasFeesItem?,
                            wai: WebAppInterface, network: String?) =
            wai.confirmTransaction(wallet, transfer, id, network, gas, fees)

        /** Signs the Solana transaction once the user agreed and the identity check passes. */
        @JvmStatic
        fun startSolanaSigningWithGas(wai: WebAppInterface, wallet: Wallet, network: String?, base58: String, id: Long?,
                                      gas: BigInteger?, fees: SuggestedGasFeesItem?) =
            wai.confirmRawTransaction(wallet, base58, network, id)

        /** A refused request is answered with an error (WebAppCallable). */
        @JvmStatic
        fun onRequestCancelled(wai: WebAppInterface, network: String?, id: Long?) = wai.webView.sendError(network!!, "Cancel", id!!)

        /** A refused permission request. */
        @JvmStatic
        fun onUserRejected(wai: WebAppInterface, network: String?, id: Long?) =
            wai.webView.sendError(network!!, "User rejected the request", id!!)

        /** A failed identity check: a toast, and the page gets the message. */
        @JvmStatic
        fun reportError(wai: WebAppInterface, network: String?, id: Long?, message: String) {
            ToastUtil.showMessage(message)
            wai.webView.sendError(network!!, message, id!!)
        }

        /** The sent transaction's hash goes to the page. */
        @JvmStatic
        fun sendTransactionHash(wai: WebAppInterface, network: String?, id: Long?, hash: String, raw: String?) {
            TTUtils.dismissProgress()
            wai.webView.sendResult(network!!, hash, id!!)
        }

        /**
         * The error code is not used; only the throwable reaches the failure handler, which
         * dismisses progress and alerts the user.
         */
        @JvmStatic
        fun showTransactionError(wai: WebAppInterface, network: String?, id: Long?, code: Long, error: Throwable) =
            wai.onTransactionFailed(error, network, id)

        /** Evaluates the account answer (kind 0) or the permission answer (kind 1) of WebAppRunnable. */
        @JvmStatic
        fun evaluateAccountScript(wai: WebAppInterface, js: String) = wai.webView.evaluateJavascript(js, WebValueCallback(3)::onReceiveValue)

        /**
         * Same as evaluateAccountScript but with result callback tag 5 instead of 3.
         */
        @JvmStatic
        fun evaluatePermissionScript(wai: WebAppInterface, js: String) = wai.webView.evaluateJavascript(js, WebValueCallback(5)::onReceiveValue)

        /** Shows the signing dialog for a DApp request. */
        @JvmStatic
        fun showDAppDialog(wai: WebAppInterface, data: DAppFunData) = DAppFunDialogFragment.show(wai.activity, data)

        /** Keeps the decoded method info of the transaction for the dialog. */
        @JvmStatic
        fun applyHexInfo(data: DAppFunData, info: HexData?) {
            // Left null when the method lookup fails, so the dialog then opens without decoded
            // method info.
            data.hexInfo = info
        }
    }
}
