package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

/**
 * 自定义表情排序
 */
suspend fun emojiSort(body: RequestBody): HttpResponse<Any>? = HttpUserRequest.service().emojiSort(body)
