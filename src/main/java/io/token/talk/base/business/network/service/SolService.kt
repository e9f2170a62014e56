/*
 * Declares Solana node calls for Retrofit. Each call posts a caller-built RequestBody to a full
 * URL passed per call through @Url, so one interface can reach whichever node the caller picks.
 * Every method has the same two parameters and differs only in its return type. The Kotlin method
 * chosen therefore only decides how the reply is deserialized; what the node does depends entirely
 * on the body.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.entity.solana.SolanaBlockHash
import io.token.talk.base.business.network.entity.solana.SolanaGasFee
import io.token.talk.base.business.network.entity.solana.SolanaResponse
import io.token.talk.base.business.network.entity.solana.SolanaSendTransactionResponse
import io.token.talk.base.business.network.entity.solana.SolanaSignatureStatuses
import io.token.talk.base.business.network.entity.solana.SolanaTokenAccounts
import io.token.talk.base.business.network.entity.solana.SolanaTokenBalance
import io.token.talk.base.business.network.entity.solana.SolanaTokenSimulate
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * sendTransaction reads its reply into its own type, while every other method wraps its payload in
 * SolanaResponse with the payload type as the parameter. For example, balance reads the payload as
 * a Long, and getSignatureStatuses and getTokenAccountsByOwner read it as a List.
 */
interface SolService {
    /**
     * If the body asks for one operation but a method for another is called, the converter parses
     * the reply into the wrong type.
     */
    @POST
    suspend fun sendTransaction(
        @Url url: String,
        @Body requestBody: RequestBody,
    ): SolanaSendTransactionResponse?

    @POST
    suspend fun getFees(
        @Url url: String,
        @Body requestBody: RequestBody,
    ): SolanaResponse<SolanaGasFee>?

    @POST
    suspend fun getLatestBlockhash(
        @Url url: String,
        @Body requestBody: RequestBody,
    ): SolanaResponse<SolanaBlockHash>?

    @POST
    suspend fun getSignatureStatuses(
        @Url url: String,
        @Body requestBody: RequestBody,
    ):SolanaResponse<List<SolanaSignatureStatuses>>?
    @POST
    suspend fun getTokenAccountBalance(
        @Url url: String,
        @Body requestBody: RequestBody,
    ):SolanaResponse<SolanaTokenBalance>?

    @POST
    suspend fun getTransaction(
        @Url url: String,
        @Body requestBody: RequestBody,
    ):SolanaResponse<Any>?
    @POST
    suspend fun balance(
        @Url url: String,
        @Body requestBody: RequestBody,
    ):SolanaResponse<Long>?
    @POST
    suspend fun getTokenAccountsByOwner(
        @Url url: String,
        @Body requestBody: RequestBody,
    ):SolanaResponse<List<SolanaTokenAccounts>>?

    @POST
    suspend fun simulateTransaction(
        @Url url: String,
        @Body requestBody: RequestBody,
    ):SolanaResponse<SolanaTokenSimulate>?
}
