package io.token.talk.base.business.network.request

import androidx.lifecycle.LifecycleCoroutineScope
import io.token.talk.base.business.network.TronHttpRequest
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.business.network.entity.tron.TronAccount
import io.token.talk.base.business.network.entity.tron.TronAccountRequest
import io.token.talk.base.business.network.entity.tron.TronAccountUsage
import io.token.talk.base.business.network.entity.tron.TronBlock
import io.token.talk.base.business.network.entity.tron.TronBroadcastResult
import io.token.talk.base.business.network.entity.tron.TronChainParameters
import io.token.talk.base.business.network.entity.tron.TronSmartContractResult
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.TronService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * This is a singleton, and every method hands its call to tronRequest. Callbacks default to
 * no-ops, so callers pass only the ones they need.
 */
object HttpTronRequest : TronHttpRequest() {

    // endpoint paths, appended to baseUrl()
    const val BROADCAST_TRANSACTION = "/wallet/broadcasttransaction"
    const val GET_ACCOUNT = "/wallet/getaccount"
    const val GET_ACCOUNT_NET = "/wallet/getaccountnet"
    const val GET_NOW_BLOCK = "/wallet/getnowblock"
    const val TRIGGER_CONSTANT_CONTRACT = "/wallet/triggerconstantcontract"
    const val GET_CHAIN_PARAMETERS = "/wallet/getchainparameters"

    /**
     * Every request targets this host: the Tron chain's RPC from the backend's chain list, else
     * the public node. Each call builds its full URL from this host plus one of the path constants.
     */
    private fun baseUrl(): String =
        AppCacheManager.getInstance().getChain(195L)?.rpc_url?.takeIf { it.isNotEmpty() } ?: "https://api.trongrid.io"

    /**
     * The service is fetched from RetrofitFactory on every call instead of being cached in this
     * object. Each request lambda resolves it when it runs.
     */
    private fun service(): TronService = RetrofitFactory.get().tronService

    /**
     * Broadcast a TRON transaction to the network.
     *
     * @param signedTransaction The signed transaction to be broadcasted.
     */
    fun broadcastTransaction(
        lifecycle: LifecycleCoroutineScope?,
        signedTransaction: String,
        onSuccess: (TronBroadcastResult) ->Unit = {},
        onFail: (Int, String) ->Unit = { _, _ -> },
        onFinish: () ->Unit = {})
    {
        // The signed transaction string becomes the body unchanged and is labelled as JSON, so
        // callers must pass it already serialized as JSON.
        val body = signedTransaction.toRequestBody("application/json".toMediaType())

        tronRequest(lifecycle, {
            service().broadcastTransaction("${baseUrl()}$BROADCAST_TRANSACTION", body)
        }, onSuccess, onFail, onFinish)
    }

    /**
     * Get account information for a TRON address.
     *
     * @param address The TRON address.
     */
    fun getAccount(
        lifecycle: LifecycleCoroutineScope?,
        address: String,
        onSuccess: (TronAccount) ->Unit = {},
        onFail: (Int, String) ->Unit = { _, _ -> },
        onFinish: () ->Unit = {})
    {
        // The address is wrapped in a TronAccountRequest, the same payload shape that
        // getAccountUsage sends.
        val request = TronAccountRequest(address = address)

        tronRequest(lifecycle, {
            service().getAccount("${baseUrl()}$GET_ACCOUNT", request)
        }, onSuccess, onFail, onFinish)
    }

    /**
     * Get net usage for a TRON address.
     *
     * @param address The TRON address.
     */
    fun getAccountUsage(
        lifecycle: LifecycleCoroutineScope?,
        address: String,
        onSuccess: (TronAccountUsage) ->Unit = {},
        onFail: (Int, String) ->Unit = { _, _ -> },
        onFinish: () ->Unit = {})
    {
        val request = TronAccountRequest(address = address)

        tronRequest(lifecycle, {
            service().getAccountUsage("${baseUrl()}$GET_ACCOUNT_NET", request)
        }, onSuccess, onFail, onFinish)
    }

    /**
     * Get the latest block from the TRON network.
     */
    fun getLatestBlock(
        lifecycle: LifecycleCoroutineScope?,
        onSuccess: (TronBlock) ->Unit = {},
        onFail: (Int, String) ->Unit = { _, _ -> },
        onFinish: () ->Unit = {})
    {
        // This request carries no payload; only the URL is passed.
        tronRequest(lifecycle, {
            service().getLatestBlock("${baseUrl()}$GET_NOW_BLOCK")
        }, onSuccess, onFail, onFinish)
    }

    /**
     * Trigger a smart contract on the TRON network.
     *
     * @param contractAddress The contract address.
     * @param functionSelector The function selector.
     * @param parameter The parameter (optional, default is null).
     * @param feeLimit The fee limit (optional, default is null).
     * @param callValue The call value (optional, default is null).
     * @param ownerAddress The owner address.
     * @param visible The visible flag (optional, default is null).
     */
    fun triggerSmartContract(
        lifecycle: LifecycleCoroutineScope?,
        contractAddress: String,
        functionSelector: String,
        parameter: String? = null,
        feeLimit: Long? = null,
        callValue: Long? = null,
        ownerAddress: String,
        visible: Boolean? = null,
        onSuccess: (TronSmartContractResult) ->Unit = {},
        onFail: (Int, String) ->Unit = { _, _ -> },
        onFinish: () ->Unit = {})
    {
        // Optional arguments left unset stay in the map as null entries instead of being dropped
        // here. The map is sent as the request payload with these snake_case keys.
        val map = mapOf(
            "contract_address" to contractAddress,
            "function_selector" to functionSelector,
            "parameter" to parameter,
            "fee_limit" to feeLimit,
            "call_value" to callValue,
            "owner_address" to ownerAddress,
            "visible" to visible
        )
        tronRequest(lifecycle, {
            // This call posts to the TRIGGER_CONSTANT_CONTRACT path.
            service().triggerSmartContract("${baseUrl()}$TRIGGER_CONSTANT_CONTRACT", map)
        }, onSuccess, onFail, onFinish)
    }

    /**
     * Get the chain parameters from the TRON network.
     */
    fun getChainParameters(
        lifecycle: LifecycleCoroutineScope?,
        onSuccess: (TronChainParameters) ->Unit = {},
        onFail: (Int, String) ->Unit = { _, _ -> },
        onFinish: () ->Unit = {}
    ) {
        // Like getLatestBlock, this request sends only the URL.
        tronRequest(lifecycle, {
            service().getChainParameters("${baseUrl()}$GET_CHAIN_PARAMETERS")
        }, onSuccess, onFail, onFinish)
    }
}
