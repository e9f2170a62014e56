/*
 * Suspends while passing the OkHttp request body unchanged to groupMuteAll on HttpChatRequest's
 * service.
 */
package io.token.talk.base.business.network.request

import okhttp3.RequestBody

internal suspend fun groupMuteAllRequest(body: RequestBody) =
    HttpChatRequest.service().groupMuteAll(body)
