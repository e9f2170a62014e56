/*
 * Suspends while passing the OkHttp request body unchanged to translate on HttpChatRequest's
 * service.
 */
package io.token.talk.base.business.network.request

import okhttp3.RequestBody

internal suspend fun translateRequest(body: RequestBody) = HttpChatRequest.service().translate(body)
