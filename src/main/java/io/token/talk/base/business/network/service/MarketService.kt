/*
 * Declares the market-data HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation and resolves each relative path against the base URL of the Retrofit instance
 * that creates it. Each suspend call returns the server's reply parsed into HttpResponse, typed by
 * the entity the endpoint returns. The three token-list reads share the same page and limit query
 * keys, and two of them also share sort_by and order_by, so one paging routine can serve all
 * three.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.market.MarketGlobalMetrics
import io.token.talk.base.business.network.entity.market.MarketKLine
import io.token.talk.base.business.network.entity.market.TokenMarket
import io.token.talk.base.business.network.entity.market.TokenMarketDetails
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every query argument has a non-null type, so each named key is always put on the URL; an empty
 * string still sends the key with no value.
 */
interface MarketService {
    /**
     * marketKLine and marketCollect take a prebuilt RequestBody that Retrofit sends unchanged, so
     * the caller owns both its JSON fields and its content type.
     */
    @GET("marketdata/token/list")
    suspend fun marketTokenList(
        @Query("type") type: Int,
        @Query("sort_by") sortBy: String,
        @Query("order_by") orderBy: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<TokenMarket>?

    @POST("marketdata/kline")
    suspend fun marketKLine(@Body requestBody: RequestBody): HttpResponse<MarketKLine>?

    @GET("marketdata/token/info")
    suspend fun marketTokenInfo(@Query("id") id: Long): HttpResponse<TokenMarketDetails>?

    @GET("marketdata/global_metrics")
    suspend fun marketGlobalMetrics(): HttpResponse<MarketGlobalMetrics>?

    @POST("marketdata/token/pick")
    suspend fun marketCollect(@Body requestBody: RequestBody): HttpResponse<Any>?

    @GET("marketdata/token/picks")
    suspend fun marketTokenPicks(
        @Query("sort_by") sortBy: String,
        @Query("order_by") orderBy: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<TokenMarket>?

    @GET("marketdata/token/search")
    suspend fun marketTokenSearch(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): HttpResponse<TokenMarket>?
}
