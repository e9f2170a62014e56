/*
 * Retrofit interface for account endpoints. Each suspend method makes one request and returns the
 * reply in HttpResponse: login and message signing post a caller-built RequestBody, while the
 * token check sends nothing and yields a Boolean.
 */
package io.token.talk.base.business.network.service

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.account.LoginUser

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountService {

    @POST("users/login")
    suspend fun login(@Body requestBody: RequestBody): HttpResponse<LoginUser>

    /**
     * Check the user's token
     */

    @GET("users/check_token")
    suspend fun checkToken(): HttpResponse<Boolean>

    @POST("users/sign_message")
    suspend fun signMessage(@Body requestBody: RequestBody): HttpResponse<String>
}
