/*
 * Forwards the request body as-is to service().blocked and returns its nullable response
 * unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun blocked(body: RequestBody): HttpResponse<Any>? = HttpUserRequest.service().blocked(body)
