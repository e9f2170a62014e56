/*
 * Wraps an IM Message with view state for the chat list and resolves the sender's user info.
 * generateUiMessage marks the message read and builds userInfo only from the parsed content extra.
 * updateMessage leaves the read flag alone and prefers the TTUserInfoManager cache by sender id.
 * It falls back to the extra and saves that result to the cache.
 */
package io.token.talk.base.module.im.message.bean

import com.raldazo.im.model.Message
import com.raldazo.im.model.UserInfo

import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.module.im.JIMUtils

import java.io.Serializable

class UiMessage : Serializable {

    /**
     * 消息原始体
     */
    var message: Message? = null

    /**
     * 拓展消息
     */
    var extra = ""
    var isChange = false

    /**
     * 消息对应发送方的用户信息
     */
    var userInfo: UserInfo? = null


    var isSelect = false

    /**
     * 语音是否正在播放
     */
    var isPlaying = false

    /**
     * 语音消息播放进度
     */
    var progress = 0

    /**
     * 语音消息总时长
     */
    var playTime = 0


    /**
     * 返回一个处理过的 `UiMessage`
     * 将传入的`Message`对象设置为[UiMessage.message]的值
     * 根据消息情况设置[userInfo]
     *
     * @param message Message
     * @return UiMessage
     */
    fun generateUiMessage(message: Message?): UiMessage {
        this.message = message
        message?.apply {
            setHasRead(true)
        }
        // A null message or null content yields an empty extra rather than null.
        extra = message?.content?.extra ?: ""
        val baseExtra = JIMUtils.parseChatExtra(extra)
        // If the extra does not parse, userInfo keeps whatever it held before.
        baseExtra?.let {
            userInfo =
                UserInfo().apply {
                    userId = it.id
                    userName = it.name
                    portrait = it.avatar
                }
        }

        return this
    }

    fun updateMessage(message: Message?): UiMessage {
        this.message = message
        extra = message?.content?.extra ?: ""
        var mUserInfo = TTUserInfoManager.getInstance().getUserInfo(message?.senderUserId)
        // A cache hit skips parsing; a miss with no parseable extra leaves userInfo null.
        if (mUserInfo == null) { // 根据消息重新获取用户信息
            val baseExtra = JIMUtils.parseChatExtra(extra)
            baseExtra?.let {
                mUserInfo = UserInfo().apply {
                    userId = it.id
                    userName = it.name
                    portrait = it.avatar
                }
                TTUserInfoManager.getInstance().saveUserInfo(mUserInfo)
            }
        }
        userInfo = mUserInfo

        return this
    }

    companion object {
        fun generateUiMessage(message: Message?): UiMessage {
            // Starts from a fresh instance, so no earlier userInfo can remain.
            val uiMessage = UiMessage()
            return uiMessage.generateUiMessage(message)
        }
    }
}
