package io.token.talk.base.business.network.entity.chat

/**
 * 表情解析实体
 */
class EmojiInfo {
    /**
     * 表情id
     */
    var id: Long = 0

    /**
     * emoji 下载地址
     */
    var emojis_url: String? = null

    /**
     * 表情在消息中的开始位置
     */
    var position = 0

    /**
     * 表情宽度
     */
    var width = 0

    /**
     * 表情高度
     */
    var height = 0
}
