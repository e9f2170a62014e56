/*
 * Mutable record of one mentioned user, with its start offset and exclusive end offset in the
 * input and an inserted flag.
 */
package io.token.talk.base.module.mention

/**
 * 用户信息实体类，
 * 保存添加的用户信息
 * 及所在编辑框中的位置
 */
class MentionBlock {
    var userId: String? = null
    var userName: String? = null
    var portrait: String = ""
    var inserted = false
    var start: Int = 0
    var end: Int = 0
}
