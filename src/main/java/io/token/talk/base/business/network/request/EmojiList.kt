package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.EmojiInfo

/**
 * 自定义表情列表
 */
suspend fun emojiList(): HttpResponse<List<EmojiInfo>>? = HttpUserRequest.service().emojiList()
