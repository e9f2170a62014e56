/*
 * Groups the mention blocks tracked for one conversation id.
 */
package io.token.talk.base.module.mention

/**
 * 一个会话中的提及实例
 */
class MentionInstance {
    var targetId: String? = null
    var blocks: ArrayList<MentionBlock>? = null
}
