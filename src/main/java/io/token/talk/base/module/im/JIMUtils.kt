/*
 * Converts between the IM SDK's messages and the app's own records. It serializes the current user
 * as ChatExtra JSON for messages, maps a UiMessage onto a FavoritesMessage by content kind, and
 * stores red-packet or translation data as a JSON local attribute on an SDK message.
 * getRedPacketExtra reads that attribute back by parsing it as MessageLocalPackAttribute, so it
 * only recovers the shape that setRedPacketLocalAttribute writes. buildTimelineUiMessage makes a
 * bare Message that carries only a time divider for the message list, and every helper is a
 * stateless companion function.
 */
package io.token.talk.base.module.im

import android.content.Context
import com.alibaba.fastjson.JSON
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.im.message.TimelineMessage
import io.token.talk.base.business.network.entity.ChatExtra
import io.token.talk.base.business.network.entity.FavoritesMessage
import io.token.talk.base.business.network.entity.chat.MessageLocalAttribute
import io.token.talk.base.business.network.entity.chat.MessageLocalPackAttribute
import io.token.talk.base.business.network.entity.chat.RedPacketExtra
import io.token.talk.base.business.network.entity.chat.TranslatedExtra
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.im.message.bean.UiMessage

class JIMUtils {

    companion object {
        /**
         * 拼接当前用户信息，便于在消息中使用
         */
        fun buildCurrentUserExtraJson(): String {
            // With no stored user the result is an empty string, not a JSON object, so callers get
            // no extra fields to parse.
            val currentUser = TTUtils.loadCurrentUserCenterInfo() ?: return ""//为空直接返回
            val extra = ChatExtra()
            extra.id = currentUser.user_code
            extra.avatar = currentUser.avatar
            extra.name = currentUser.username
            extra.address = currentUser.evm_address.toString()
            extra.solAddress = currentUser.sol_address.toString()
            extra.tronAddress = currentUser.tron_address.toString()
            return JSON.toJSONString(extra)
        }

        fun toFavoritesMessage(
            msg: UiMessage?,
            conversation: Conversation,
            id: String,
            name: String
        ): FavoritesMessage? {
            // A null UiMessage, or one without an SDK message, gives null rather than a blank
            // favorite.
            val message = msg?.message ?: return null
            val fm = FavoritesMessage()
            // Only group favorites get gid from id; in both branches user_code is the original
            // sender, not the current user.
            if (conversation.conversationType == Conversation.ConversationType.GROUP) {
                fm.gid = id
                fm.user_code = message.senderUserId
            } else {
                fm.user_code = message.senderUserId
            }
            fm.msg_id = message.messageId
            fm.name = name
            // Both time fields take the message's own send timestamp, not the moment of
            // favoriting.
            fm.time = message.timestamp
            fm.timestamp = message.timestamp
            // time_len stays 0 except for voice and video; content kinds other than the four below
            // leave content and type unset.
            fm.time_len = 0

            val content = message.content
            if (content is TextMessage) {
                fm.content = content.content.toString()
                fm.type = FavorTypeEnum.IM_TEXT.type
            } else if (content is ImageMessage) {
                fm.type = FavorTypeEnum.IM_IMAGE.type
                fm.width = content.width
                fm.height = content.height
                fm.content = content.url
            } else if (content is VoiceMessage) {
                fm.time_len = content.duration.toLong()
                fm.type = FavorTypeEnum.IM_VOICE.type
                fm.content = content.url
            } else if (content is VideoMessage) {
                fm.time_len = content.duration.toLong()
                fm.type = FavorTypeEnum.IM_VIDEO.type
                fm.width = content.width
                fm.height = content.height
                fm.content = content.url
            }

            return fm
        }

        /**
         * 设置红包消息的localAttribute
         */
        fun setRedPacketLocalAttribute(
            packet: RedPacketExtra,
            msg: UiMessage?,
            function: (String) -> Unit
        ) {
            // Wrapping the packet in MessageLocalPackAttribute gives the stored JSON the shape
            // that getRedPacketExtra parses.
            val redPacketAttribute = MessageLocalPackAttribute()
            redPacketAttribute.packet = packet
            val value = JSON.toJSONString(redPacketAttribute)
            // 调用方法设置消息的本地属性
            JIM.getInstance().messageManager.setLocalAttribute(msg?.message?.clientMsgNo ?: 0, value)
            // The callback receives the same JSON string that was written to the SDK, so the
            // caller can update its own copy without reading it back; a null msg or message sends
            // clientMsgNo 0 to the SDK.
            function.invoke(value)
        }

        /**
         * 设置翻译的文本消息的localAttribute
         * 设置消息本地属性，通过翻译扩展实现
         */
        fun setTranslatedLocalAttribute(
            translate: TranslatedExtra,
            msg: UiMessage?,
            function: (String)->Unit
        ) {
            // Same path as the red-packet variant, but the JSON is a MessageLocalAttribute holding
            // the translation, written through the same setLocalAttribute call.
            val messageLocalAttribute = MessageLocalAttribute()
            messageLocalAttribute.translated = translate
            val value = JSON.toJSONString(messageLocalAttribute)
            // 调用方法设置消息的本地属性
            JIM.getInstance().messageManager.setLocalAttribute(msg?.message?.clientMsgNo ?: 0, value)
            function.invoke(value)
        }

        /**
         * 构建消息列表显示时间的消息
         */
        fun buildTimelineUiMessage(ctx: Context, time: Long): UiMessage {
            // The Message is only built here, never sent or stored; its timestamp lets the divider
            // sort among real messages at the given time.
            val uiMessage = Message()
            uiMessage.content = TimelineMessage(time, ctx)
            uiMessage.timestamp = time
            return UiMessage.generateUiMessage(uiMessage)
        }

        /**
         * 解析用户消息中的ChatExtra
         */
        fun parseChatExtra(userInfoExtra: String?): ChatExtra? {
            // A null string gives null; otherwise fastjson maps the JSON fields onto ChatExtra,
            // and malformed JSON throws.
            return if (userInfoExtra != null) {
                JSON.parseObject(userInfoExtra, ChatExtra::class.java)
            } else null
        }

        /**
         * 获取红包信息
         */
        fun getRedPacketExtra(msg: UiMessage?): RedPacketExtra? {
            // The attribute is parsed as MessageLocalPackAttribute whatever wrote it, so a packet
            // comes back only if that JSON has a packet field.
            if (msg != null && msg .message != null && msg.message?.localAttribute != null) {
                val redPacket = JSON.parseObject(
                        msg.message!!.localAttribute!!,
                        MessageLocalPackAttribute::class.java
                    )
                if (redPacket != null) {
                    // packet can itself be null when the attribute parsed but carried no packet.
                    return redPacket.packet
                }
            }
            return null
        }
    }
}
