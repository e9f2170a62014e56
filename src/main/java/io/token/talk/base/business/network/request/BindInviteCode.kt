/*
 * Hands the request body directly to service().bindInviteCode, returning whatever nullable
 * response it gives.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun bindInviteCode(body: RequestBody): HttpResponse<Any>? = HttpUserRequest.service().bindInviteCode(body)
