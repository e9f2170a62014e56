package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

/**
 * 删除自定义表情
 */
suspend fun emojiDelete(body: RequestBody): HttpResponse<Any>? = HttpUserRequest.service().emojiDelete(body)
