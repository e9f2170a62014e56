/*
 * Suspends while passing the OkHttp request body unchanged to groupUserInfo on HttpChatRequest's
 * service.
 */
package io.token.talk.base.business.network.request

import okhttp3.RequestBody

internal suspend fun groupUserInfoRequest(body: RequestBody) =
    HttpChatRequest.service().groupUserInfo(body)
