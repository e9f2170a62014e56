/*
 * Sends the request body straight through service().favorites, returning the nullable response
 * with no processing.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun favorites(body: RequestBody): HttpResponse<Any>? = HttpUserRequest.service().favorites(body)
