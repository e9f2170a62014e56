/*
 * Suspends while passing the OkHttp request body unchanged to groupRemove on HttpChatRequest's
 * service.
 */
package io.token.talk.base.business.network.request

import okhttp3.RequestBody

internal suspend fun groupRemoveRequest(body: RequestBody) =
    HttpChatRequest.service().groupRemove(body)
