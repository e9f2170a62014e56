/*
 * Declares Tron node HTTP calls for Retrofit, each sent to a full URL supplied per call, so the
 * same interface can target any node. The request bodies are encoded in different ways.
 * TronAccountRequest and the Any argument of triggerSmartContract pass through the converter
 * registered with Retrofit. The RequestBody given to broadcastTransaction is sent unchanged.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.entity.tron.TronAccount
import io.token.talk.base.business.network.entity.tron.TronAccountRequest
import io.token.talk.base.business.network.entity.tron.TronAccountUsage
import io.token.talk.base.business.network.entity.tron.TronBlock
import io.token.talk.base.business.network.entity.tron.TronBroadcastResult
import io.token.talk.base.business.network.entity.tron.TronChainParameters
import io.token.talk.base.business.network.entity.tron.TronSmartContractResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * getLatestBlock is a POST with no body parameter, so Retrofit sends an empty body.
 * getChainParameters is the only GET here.
 */
interface TronService {

    /**
     * 查询账户信息
     * 使用动态路径
     */
    @POST
    suspend fun getAccount(
        @Url url: String,
        @Body addressRequest: TronAccountRequest,
    ): TronAccount?

    /**
     * 查询账户资源使用情况
     * 使用动态路径
     */
    @POST
    suspend fun getAccountUsage(
        @Url url: String,
        @Body addressRequest: TronAccountRequest,
    ): TronAccountUsage?

    /**
     * 获取最新区块信息
     * 使用动态路径
     */
    @POST
    suspend fun getLatestBlock(
        @Url url: String,
    ): TronBlock?

    /**
     * 触发智能合约
     * 使用动态路径
     */
    @POST
    suspend fun triggerSmartContract(
        @Url url: String,
        @Body addressRequest: Any,
    ): TronSmartContractResult?

    /**
     * 广播交易
     * 使用动态路径
     */
    @POST
    suspend fun broadcastTransaction(
        @Url url: String,
        @Body requestData: RequestBody,
    ): TronBroadcastResult?

    /**
     * 获取链参数
     * 使用动态路径
     */
    @GET
    suspend fun getChainParameters(
        @Url url: String
    ):TronChainParameters?
}
