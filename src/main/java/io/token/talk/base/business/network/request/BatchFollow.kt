/*
 * Passes the given request body unchanged to service().batchFollow and returns its nullable,
 * untyped response.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun batchFollow(body: RequestBody): HttpResponse<Any>? = HttpUserRequest.service().batchFollow(body)
