/*
 * Retrofit interface for chain, wallet asset and funding endpoints, each a suspend method that
 * must run inside a coroutine and returns the reply wrapped in HttpResponse. Reads pass their
 * filters as query parameters such as chain_id, cursor, or page and limit, while writes post a
 * RequestBody the caller serializes. Three methods share one RPC endpoint and differ only in the
 * web3j response class the reply is parsed into, so the body the caller builds decides which call
 * the server runs.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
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

import okhttp3.RequestBody

import org.web3j.protocol.core.methods.response.EthEstimateGas
import org.web3j.protocol.core.methods.response.EthGetTransactionCount
import org.web3j.protocol.core.methods.response.EthSendTransaction

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChainsService {

    /**
     * Get all supported chain information
     */

    @GET("assets/chains")
    suspend fun chains(): HttpResponse<List<Chains>>

    /**
     * User assets list
     */

    @GET("assets/summary")
    suspend fun assetsList(@Query("time_period") timePeriod: String): HttpResponse<WalletAssets?>

    /**
     * Default token balances
     */
    @GET("assets/default_token")
    suspend fun tokenBalance(@Query("chain_id") chainId: Long, @Query("token_address") tokenAddress: String): HttpResponse<List<TokenItem>>

    /**
     * Transaction history
     */
    @GET("assets/transactions")
    suspend fun transactions(@Query("cursor") cursor: String, @Query("chain_id") chainId: Long): HttpResponse<TransactionsHistory>

    /**
     * Transfer success
     */
    @POST("messages/transfer_success")
    suspend fun transferSuccess(@Body requestBody: RequestBody): HttpResponse<Any?>


    @GET("assets/methodid/info")
    suspend fun methodIdInfo(@Query("hex_signature") hex: String): HttpResponse<HexData>

    @GET("assets/gas")
    suspend fun gas(@Query("chain_id") chainId: Long): HttpResponse<SuggestedGasFees>

    @GET("assets/token_price")
    suspend fun tokenPrice(@Query("chain_id") chainId: Long, @Query("token_address") address: String): HttpResponse<TokenSymbolPrice>

    /**
     * The chain_id query picks the chain and the body holds the RPC request. The declared
     * EthSendTransaction type only tells the converter how to read the reply, so a body built for
     * another RPC method would be parsed into the wrong shape.
     */
    @POST("assets/rpc")
    suspend fun sendTransaction(@Query("chain_id") chainId: Long, @Body requestBody: RequestBody): HttpResponse<EthSendTransaction>

    @POST("assets/rpc")
    suspend fun getTransactionNonce(@Query("chain_id") chainId: Long, @Body requestBody: RequestBody): HttpResponse<EthGetTransactionCount>

    @POST("assets/rpc")
    suspend fun ethEstimateGas(@Query("chain_id") chainId: Long, @Body requestBody: RequestBody): HttpResponse<EthEstimateGas>

    /**
     * These funding writes declare nullable data, so a successful response can still carry no
     * order or withdrawal object.
     */
    @POST("funding/deposit_order")
    suspend fun fundingRechargeOrder(@Body requestBody: RequestBody): HttpResponse<FundingRechargeOrder?>

    @POST("funding/withdraw")
    suspend fun fundingWithdraw(@Body requestBody: RequestBody): HttpResponse<FundWithdraw?>

    /**
     * include_whitelist is sent as an Int rather than a Boolean, so whatever number the caller
     * passes goes out unchanged.
     */
    @GET("funding/accounts/overview")
    suspend fun fundingAssetsList(
        @Query("account_type") type: String,
        @Query("include_whitelist") whiteType: Int
    ): HttpResponse<FundingAssets?>

    @GET("funding/accounts/assets")
    suspend fun fundingAssetsWhite(): HttpResponse<List<TokenItem>>

    @GET("funding/options")
    suspend fun fundingOptions(): HttpResponse<List<FundOptionsChains>>

    /**
     * Paged by page number and limit, unlike transactions, which pages with a cursor string.
     */
    @GET("funding/accounts/ledger")
    suspend fun fundingLedger(@Query("page") page: Int, @Query("limit") limit: Int): HttpResponse<List<FundHistoryItem>>

}
