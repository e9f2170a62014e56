/*
 * Holds one row of a chat-history search result, which is either a matched message or a matched
 * conversation. The two companion factories are the intended way to build rows. Each one sets all
 * four fields, so the isSessionModel flag shows which model field is the primary one for that row.
 */
package io.token.talk.base.business.network.entity.chat

import com.raldazo.im.model.Message
import com.raldazo.im.model.SearchConversationsResult

class ChatHistoryEntity {
    /**
     * 关键字
     */
    var keyword: String = ""

    //搜索会话时的model
    /**
     * 会话model
     */
    var conversation: SearchConversationsResult? = null

    //搜索消息时的model
    /**
     * 消息model
     */
    var message: Message? = null

    /**
     * 是否是会话类型的model
     */
    var isSessionModel = false

    companion object {
        /**
         * Builds a message-match row. conversation is forced to null and isSessionModel to false,
         * so readers should use message.
         */
        fun fromSearchMessages(keyword: String, message: Message): ChatHistoryEntity {
            val chatHistoryEntity = ChatHistoryEntity()
            chatHistoryEntity.keyword = keyword
            chatHistoryEntity.conversation = null
            chatHistoryEntity.message = message
            chatHistoryEntity.isSessionModel = false
            return chatHistoryEntity
        }

        /**
         * Builds a conversation-match row with isSessionModel set to true. A message can also be
         * attached, and it stays null when omitted.
         */
        fun fromSearchResult(
            keyword: String,
            conversation: SearchConversationsResult,
            message: Message? = null
        ): ChatHistoryEntity {
            val chatHistoryEntity = ChatHistoryEntity()
            chatHistoryEntity.keyword = keyword
            chatHistoryEntity.conversation = conversation
            chatHistoryEntity.message = message
            chatHistoryEntity.isSessionModel = true
            return chatHistoryEntity
        }
    }
}
