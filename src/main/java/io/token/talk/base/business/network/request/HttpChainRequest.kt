/*
 * Exposes wallet, funding-transfer and on-chain RPC calls as callback-style functions on one
 * singleton. Each function turns its arguments into plain values or a body built with ParamsUtils,
 * then passes a lambda that calls service() to the inherited request helper, together with
 * onSuccess, onFail and onFinish. Three functions (nonce, gas estimate and raw send) wrap their
 * call in a JSON-RPC 2.0 envelope addressed to the chain given by chainId. The only shared
 * dependency is the ChainsService that RetrofitFactory supplies. No call order between functions
 * is enforced here.
 */
package io.token.talk.base.business.network.request

import androidx.lifecycle.LifecycleCoroutineScope
import com.app.common.utils.DateUtils
import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.entity.wallet.Chains
import io.token.talk.base.business.network.entity.wallet.FundHistoryItem
import io.token.talk.base.business.network.entity.wallet.FundOptionsChains
import io.token.talk.base.business.network.entity.wallet.FundWithdraw
import io.token.talk.base.business.network.entity.wallet.FundingAssets
import io.token.talk.base.business.network.entity.wallet.FundingRechargeOrder
import io.token.talk.base.business.network.entity.wallet.HexData
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.base.business.network.entity.wallet.TokenSymbolPrice
import io.token.talk.base.business.network.entity.wallet.TransactionsHistory
import io.token.talk.base.business.network.entity.wallet.WalletAssets
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.ChainsService
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody
import org.web3j.protocol.core.DefaultBlockParameter
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import org.web3j.protocol.core.methods.response.EthSendTransaction

/**
 * Holds no fields. service() is evaluated inside each lambda, so the ChainsService is read from
 * RetrofitFactory whenever request runs that lambda.
 */
object HttpChainRequest : HttpRequest() {

    //--------------------------------------- 资产模块接口请求 -------------------------

    private fun service(): ChainsService = RetrofitFactory.get().chainsService

    /**
     * 账户资产
     */
    fun assetsList(
        lifecycle: CoroutineScope,
        timePeriod: String,
        onSuccess: (WalletAssets) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // The trailing false sits in the same position that tokenPrice and gas pass by name as
        // showToast.
        request(lifecycle, { service().assetsList(timePeriod) }, onSuccess, onFail, onFinish, false)
    }

    /**
     * 资金划转-资金选项
     */
    fun fundingOptions(
        lifecycle: CoroutineScope,
        onSuccess: (List<FundOptionsChains>) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // Passes no trailing flag, so request's default applies. fundingRechargeOrder,
        // fundingWithdraw, getTransactionNonce and chains do the same.
        request(lifecycle, { service().fundingOptions() }, onSuccess, onFail, onFinish)
    }

    /**
     * 资金划转-资金账户币种列表
     */
    fun fundingAssetsList(
        lifecycle: CoroutineScope,
        whiteType: Int,
        onSuccess: (FundingAssets) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // The first argument is the fixed literal "user"; only whiteType comes from the caller.
        request(lifecycle, { service().fundingAssetsList("user", whiteType) }, onSuccess, onFail, onFinish, false)
    }

    /**
     * 资金划转-充值订单
     */
    fun fundingRechargeOrder(
        lifecycle: CoroutineScope,
        tokenId: Long,
        amount: String,
        memo: String,
        onSuccess: (FundingRechargeOrder) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // The body uses snake_case keys such as token_id. It is built once, before request is
        // called, so every run of the lambda sends the same body.
        val requestBody = ParamsUtils.builder()
            .add("amount", amount)
            .add("token_id", tokenId)
            .add("memo", memo)
            .requestBody()
        request(lifecycle, { service().fundingRechargeOrder(requestBody) }, onSuccess, onFail, onFinish)
    }

    /**
     * 资金划转-提现订单
     */
    fun fundingWithdraw(
        lifecycle: CoroutineScope,
        chainId: Long,
        assetId: Long,
        amount: String,
        memo: String = "",
        onSuccess: (FundWithdraw) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // memo defaults to "", so the memo key is sent even when the caller omits it.
        val requestBody = ParamsUtils.builder()
            .add("amount", amount)
            .add("asset_id", assetId)
            .add("chain_id", chainId)
            .add("memo", memo)
            .requestBody()
        request(lifecycle, { service().fundingWithdraw(requestBody) }, onSuccess, onFail, onFinish)
    }

    /**
     * 资金划转-白名单资产
     */
    fun fundingAssetsWhite(
        lifecycle: CoroutineScope,
        onSuccess: (List<TokenItem>) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // Takes no arguments besides the callbacks. The trailing false matches the showToast
        // position.
        request(lifecycle, { service().fundingAssetsWhite() }, onSuccess, onFail, onFinish, false)
    }

    /**
     * rpc 资产
     */
    fun tokenBalance(
        lifecycle: LifecycleCoroutineScope?,
        chainId: Long,
        tokenAddress: String,
        onSuccess: (List<TokenItem>) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // The scope here is a nullable LifecycleCoroutineScope and is forwarded to request as is.
        request(lifecycle, { service().tokenBalance(chainId, tokenAddress) }, onSuccess, onFail, onFinish, false)
    }

    /**
     * 交易记录
     */
    fun transactions(
        lifecycle: LifecycleCoroutineScope?,
        cursor: String,
        chainId: Long,
        onSuccess: (TransactionsHistory) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // Pages by an opaque cursor string, whereas fundingLedger pages by page and limit numbers.
        request(lifecycle, { service().transactions(cursor, chainId) }, onSuccess, onFail, onFinish, false)
    }

    /**
     * 划转记录
     */
    fun fundingLedger(
        lifecycle: CoroutineScope,
        page: Int,
        limit: Int,
        onSuccess: (List<FundHistoryItem>) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // page and limit are forwarded unchanged, with no range checks here.
        request(lifecycle, { service().fundingLedger(page, limit) }, onSuccess, onFail, onFinish, false)
    }

    /**
     * 代币价格
     */
    fun tokenPrice(
        chainId: Long,
        address: String,
        onSuccess: (TokenSymbolPrice) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // Uses the request overload that takes no scope, with the toast flag passed by name.
        request(
            { service().tokenPrice(chainId, address) }, onSuccess, onFail, onFinish,
            showToast = false
        )
    }

    /**
     * geth-nonce
     */
    fun getTransactionNonce(
        lifecycle: CoroutineScope? = null,
        chainId: Long,
        address: String,
        parameterName: DefaultBlockParameter,
        onSuccess: (EthGetTransactionCount) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // Order matters: eth_getTransactionCount takes positional params [address, block tag].
        // Swapping the two would send an invalid request.
        val params: MutableList<String> = ArrayList()
        params.add(address)
        // DefaultBlockParameter.value gives a tag such as "latest" or "pending", or a hex block
        // number.
        params.add(parameterName.value)
        // The JSON-RPC id is DateUtils.getTimeStamp() taken at build time. Two calls made within
        // the same timestamp unit would carry the same id.
        val requestBody: RequestBody = ParamsUtils.builder()
            .add("jsonrpc", "2.0")
            .add("method", "eth_getTransactionCount")
            .add("params", params)
            .add("id", DateUtils.getTimeStamp())
            .requestBody()
        // lifecycle defaults to null here, so callers may omit the scope. The response is parsed
        // into web3j's EthGetTransactionCount.
        request(
            lifecycle,
            { service().getTransactionNonce(chainId, requestBody) },
            onSuccess,
            onFail,
            onFinish
        )
    }

    /**
     * geth-估算手续费
     */
    fun ethEstimateGas(
        lifecycle: CoroutineScope?,
        chainId: Long,
        transaction: Transaction,
        onSuccess: (EthEstimateGas) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // eth_estimateGas takes the call object as its first positional param, so the list holds
        // the web3j Transaction alone. How it is serialized depends on ParamsUtils.
        val params: MutableList<Any?> = ArrayList()
        params.add(transaction)
        // Uses the same envelope shape as getTransactionNonce; only method and params differ.
        val requestBody: RequestBody = ParamsUtils.builder()
            .add("jsonrpc", "2.0")
            .add("method", "eth_estimateGas")
            .add("params", params)
            .add("id", DateUtils.getTimeStamp())
            .requestBody()
        // The response is read as web3j's EthEstimateGas. The trailing false matches the showToast
        // position.
        request(
            lifecycle,
            { service().ethEstimateGas(chainId, requestBody) },
            onSuccess,
            onFail,
            onFinish,
            false
        )
    }

    /**
     * 输入数据解析
     */
    fun methodIdInfo(
        lifecycle: CoroutineScope,
        hex: String,
        onSuccess: (HexData) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // hex is forwarded unchanged; the result is mapped to HexData.
        request(lifecycle, { service().methodIdInfo(hex) }, onSuccess, onFail, onFinish, false)
    }

    /**
     * 区块交易
     */
    fun sendTransaction(
        lifecycle: LifecycleCoroutineScope?,
        chainId: Long,
        transaction: String,
        onSuccess: (EthSendTransaction) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> },
        onFinish: () -> Unit = {},
    ) {
        // eth_sendRawTransaction takes one param, the signed transaction data, so transaction is
        // expected to be that encoded string rather than a Transaction object.
        val params: MutableList<String?> = ArrayList()
        params.add(transaction)
        val requestBody: RequestBody = ParamsUtils.builder()
            .add("jsonrpc", "2.0")
            .add("method", "eth_sendRawTransaction")
            .add("params", params)
            .add("id", DateUtils.getTimeStamp())
            .requestBody()
        // The response is web3j's EthSendTransaction, which carries the transaction hash on
        // success.
        request(
            lifecycle,
            { service().sendTransaction(chainId, requestBody) },
            onSuccess,
            onFail,
            onFinish,
            false
        )
    }

    /**
     * 转账结果上报
     */
    fun transferSuccess(
        chainId: Long, amount: String, toAddress: String,
        tokenAddress: String, tokenSymbol: String, txHash: String, onSuccess: (Any) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> }, onFinish: () -> Unit = {},
    ){
        // Reports a finished transfer, including txHash, to the backend. All six fields are always
        // sent, even when they are empty strings.
        val requestBody: RequestBody = ParamsUtils.builder()
            .add("chain_id", chainId)
            .add("amount", amount)
            .add("to_address", toAddress)
            .add("token_address", tokenAddress)
            .add("token_symbol", tokenSymbol)
            .add("tx_hash", txHash)
            .requestBody()
        // Uses the overload without a scope. onSuccess takes Any, so callers get no typed result.
        request({ service().transferSuccess(requestBody) }, onSuccess, onFail, onFinish, false)
    }
    /**
     * 区块链
     */
    fun chains( onSuccess: (List<Chains>) -> Unit = {}, onFail: (Int, String) -> Unit = { _, _ -> }, onFinish: () -> Unit = {}, ){
        // Takes no filters and relies on request's default toast flag.
        request({ service().chains() }, onSuccess, onFail, onFinish)
    }

    /**
     * GAS费用
     */
    fun gas(chainId: Long, onSuccess: (SuggestedGasFees) -> Unit = {},
        onFail: (Int, String) -> Unit = { _, _ -> }, onFinish: () -> Unit = {},
    ){
        // chainId is forwarded unchanged, and the toast flag is passed by name as false.
        request({ service().gas(chainId) }, onSuccess, onFail, onFinish,showToast =false)
    }
}
