/*
 * Builds Solana JSON-RPC 2.0 request bodies and dispatches them to the RPC node through
 * SolService, reporting results through onSuccess, onFail and onFinish callbacks. Every method
 * assembles its body with ParamsUtils, using "2.0" as the protocol version and
 * DateUtils.getTimeStamp() as the request id. Most methods then pass a suspend lambda to the
 * inherited solRequest, while sendTransaction runs its own flow so it can read the response's
 * error and result fields itself. The baseUrl and service getters are read again on every request,
 * so there is no cached state between calls.
 */
package io.token.talk.base.business.network.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.common.utils.DateUtils
import io.token.talk.base.business.network.HttpRequest
import io.token.talk.base.business.network.ParamsUtils
import io.token.talk.base.business.network.SolanaHttpRequest
import io.token.talk.base.business.network.entity.solana.SolanaBlockHash
import io.token.talk.base.business.network.entity.solana.SolanaGasFee
import io.token.talk.base.business.network.entity.solana.SolanaSignatureStatuses
import io.token.talk.base.business.network.entity.solana.SolanaTokenAccounts
import io.token.talk.base.business.network.entity.solana.SolanaTokenBalance
import io.token.talk.base.business.network.entity.solana.SolanaTokenSimulate
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.network.service.SolService
import io.token.talk.base.business.sp.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object HttpSolRequest : SolanaHttpRequest() {

    // Falls back to the public mainnet RPC when no custom URL is stored.
    private val baseUrl: String get() {
        // An empty stored value is treated the same as a missing one. Because this is a getter, a
        // newly saved URL applies to the next request.
        return SpUtils.getInstance().getStringWithDefault("sol_rpc_url", "").takeIf {
            !TextUtils.isEmpty(it)
        } ?: "https://api.mainnet-beta.solana.com"
    }
    /**
     * The service is fetched from RetrofitFactory on every access rather than held in a field.
     */
    private val service: SolService get() =  RetrofitFactory.get().solService

    fun balance(
        lifecycle: LifecycleCoroutineScope?,
        params: Any,
        onSuccess: ((Long?) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        // The caller's params object is wrapped in a one-element list, so an argument p is sent as
        // "params": [p].
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getBalance")
                .add("params", listOf(params))
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        // The service call is passed as a lambda, not as its result, so the request only runs
        // inside solRequest. The trailing false is forwarded unchanged.
        solRequest(lifecycle, {
            service.balance(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun getFees(
        onSuccess: ((SolanaGasFee) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getFees")
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        // This uses the solRequest form without a lifecycle scope.
        solRequest({
            service.getFees(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun getLatestBlockhash(
        lifecycle: LifecycleCoroutineScope?,
        onSuccess: ((SolanaBlockHash) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getLatestBlockhash")
                .add("params", listOf<Any>())
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        solRequest(lifecycle, {
            service.getLatestBlockhash(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun getSignatureStatuses(
        lifecycle: LifecycleCoroutineScope?,
        hash: String,
        onSuccess: ((List<SolanaSignatureStatuses>) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getSignatureStatuses")
                .add("id", DateUtils.getTimeStamp())
                .add("params", listOf(listOf(hash), HashMap<String,Any>().apply {
                    put("searchTransactionHistory",true)
                }))
                .requestBody()
        solRequest(lifecycle, {
            service.getSignatureStatuses(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun getTokenAccountBalance(
        lifecycle: LifecycleCoroutineScope?,
        params: Any,
        onSuccess: ((SolanaTokenBalance) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getTokenAccountBalance")
                .add("params", listOf(params))
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        solRequest(lifecycle, {
            service.getTokenAccountBalance(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun getTokenAccountsByOwner(
        lifecycle: LifecycleCoroutineScope?,
        address: String,
        mint: String,
        onSuccess: ((List<SolanaTokenAccounts>) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit)= {}
    ) {
        // The params become [address, {"mint": mint}, {"encoding": "jsonParsed"}], which filters
        // the owner's token accounts by a single mint.
        val param1 = HashMap<String, Any>().apply {
            put("mint", mint)
        }
        val param2 = HashMap<String, Any>().apply {
            put("encoding", "jsonParsed")
        }
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getTokenAccountsByOwner")
                .add("params", listOf(address, param1, param2))
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        solRequest(lifecycle, {
            service.getTokenAccountsByOwner(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun getTransaction(
        lifecycle: LifecycleCoroutineScope?,
        hash: String,
        onSuccess: ((Any) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        // Setting maxSupportedTransactionVersion to 0 lets the node return version-0 transactions
        // as well as legacy ones.
        val param2 = HashMap<String, Any>().apply {
            put("encoding", "jsonParsed")
            put("maxSupportedTransactionVersion", 0)
        }
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "getTransaction")
                .add("id", DateUtils.getTimeStamp())
                .add("params", listOf(hash, param2))
                .requestBody()
        solRequest(lifecycle, {
            service.getTransaction(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }

    fun sendTransaction(
        lifecycle: LifecycleCoroutineScope?,
        params: String,
        isEven33: Boolean,
        onSuccess: ((String) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ) {
        // The option map is filled only when isEven33 is true. With false, the params are just
        // [params] and no second element is sent.
        val param2 = HashMap<String, Any>().apply {
            if (isEven33) {
                put("preflightCommitment", "confirmed")
            }
        }
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "sendTransaction")
                .add("params", if (isEven33) listOf(params, param2) else listOf(params))
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        ((lifecycle?: GlobalScope)).launch {
          // flowOn moves only this upstream emit, the network call, onto Dispatchers.IO. The
          // collect block runs in the launching coroutine's context.
          flow {
              emit(service.sendTransaction(baseUrl, body))
          }.flowOn(Dispatchers.IO).catch { e ->
                HttpRequest.onException(e, false, onFail)
                onFinish.invoke()
            }.collect { response ->
                try {
                    // A null response, a null error message, or a null result throws here. The try
                    // block turns that into an onFail call through HttpRequest.onException instead
                    // of letting it escape collect.
                    if (response!!.error != null) {
                        onFail.invoke(response.error!!.code, response.error!!.message!!)
                    } else {
                        onSuccess.invoke(response.result!!)
                    }
                } catch (ex: Exception) {
                    HttpRequest.onException(ex, false, onFail)
                }
                // onFinish is called after the try/catch, so it fires once whether the response
                // succeeded, reported an error, or failed to parse.
                onFinish.invoke()
            }
        }
    }

    fun simulateTransaction(
        params: String,
        onSuccess: ((SolanaTokenSimulate) -> Unit) = {},
        onFail: ((Int, String) -> Unit) = { _, _ -> },
        onFinish: (() -> Unit) = {}
    ){
        // "base58" tells the node how the params string is encoded.
        val param2 = HashMap<String, Any>().apply {
            put("encoding", "base58")
        }
        val body = ParamsUtils.builder()
                .add("jsonrpc", "2.0")
                .add("method", "simulateTransaction")
                .add("params", listOf(params, param2))
                .add("id", DateUtils.getTimeStamp())
                .requestBody()
        // Like getFees, this has no lifecycle parameter and uses the scope-less solRequest form.
        solRequest({
            service.simulateTransaction(baseUrl, body)
        }, onSuccess, onFail, onFinish, false)

    }
}
