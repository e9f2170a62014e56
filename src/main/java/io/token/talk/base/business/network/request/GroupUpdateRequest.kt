/*
 * Suspends while passing the OkHttp request body unchanged to groupUpdate on HttpChatRequest's
 * service.
 */
package io.token.talk.base.business.network.request

import okhttp3.RequestBody

internal suspend fun groupUpdateRequest(body: RequestBody) =
    HttpChatRequest.service().groupUpdate(body)
