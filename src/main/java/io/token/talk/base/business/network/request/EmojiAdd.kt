package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import okhttp3.RequestBody

/**
 * 添加自定义表情
 */
suspend fun emojiAdd(body: RequestBody): HttpResponse<EmojiInfo>? = HttpUserRequest.service().emojiAdd(body)
