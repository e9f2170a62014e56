/*
 * Holds one custom emoji's record: ids, owner user, file path, type, size, position, width and
 * height, and create and update times.
 */
package io.token.talk.base.module.im.input.widget.emoji.bean

/**
 * 自定义表情
 */
class RmChatEmojiVO {
    var id: Long = 0
    var userId: String? = ""
    var path: String? = ""
    var type: String? = ""
    var size: Long = 0
    var position = 0
    var emojiId: Long = 0
    var width = 0
    var height = 0
    var createTime: Long = 0
    var updateTime: Long = 0
}
