/*
 * Generic Retrofit calls to any URL that return the raw ResponseBody for the caller to parse.
 */
package io.token.talk.base.business.network.service

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * @Description token talk service
 */
interface TTService {
    /**
     * Nothing here converts the reply.
     */
    @POST
    suspend fun post(@Url url: String,@Body requestBody: RequestBody): ResponseBody?

    @GET
    suspend fun get(@Url url: String): ResponseBody?


}
