/*
 * Implements the long-click popup callbacks for MergeHistoryMessageActivity, reading its
 * mergeMessage or singleMessage to choose a title and conversation. Add-emoji and collect send
 * HTTP requests in the activity's lifecycle scope and report success through
 * MergeHistoryEmojiCallback. Forward and forward-text open ForwardManager's dialog, and translate
 * only shows a toast.
 */
package io.token.talk.base.module.im.activity

import androidx.lifecycle.lifecycleScope
import app.chat.callbacks.MergeHistoryEmojiCallback
import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.business.network.entity.FavoritesMessage
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.longclick.MessageClickEvent

/**
 * Handles long-click popup actions for the history view. Recall, quote, delete and multi-select do
 * nothing here.
 */
class MessageClickHandler(val activity: MergeHistoryMessageActivity) : MessageClickEvent {
    override fun onRecall(data: UiMessage?) {
    }

    override fun onAddEmoji(data: UiMessage?) {
        val message = data?.message?.content as EmojiMessage
        HttpUserRequest.emojiAdd(
            activity.mActivity.lifecycleScope,
            message.url,
            message.width,
            message.height,
            MergeHistoryEmojiCallback(activity, 1)::invoke,
            { _, _ -> ToastUtil.showMessage("Failed to add") }
        )
    }

    override fun onReference(data: UiMessage?) {
    }

    override fun onDelete(data: UiMessage?) {
    }

    override fun onForward(data: UiMessage?) {
        // The title prefers the merge title, else the single message's digest; null data is
        // replaced by an empty UiMessage, so the list always has one entry.
        ForwardManager.showForwardDialog(
            activity.topActivity(),
            activity.mergeMessage?.title ?: activity.singleMessage?.content?.conversationDigest().toString(),
            arrayListOf(data ?: UiMessage())
        )
    }

    override fun onTranslate(data: UiMessage?) {
        ToastUtil.showMessage("翻译功能暂未实现")
    }

    override fun onMultiSelect() {
    }

    override fun onCollect(data: UiMessage?) {
        val list = mutableListOf<FavoritesMessage>()
        // Uses the single message's conversation when no merge message is set; senderId is then
        // taken from that conversation's id.
        val conversation = if (activity.mergeMessage == null) activity.singleMessage!!.conversation else activity.mergeMessage!!.conversation
        val senderId = conversation.conversationId
        // When the conversion yields null, the method returns before any request is made.
        val favoritesMessage = JIMUtils.toFavoritesMessage(data, conversation, senderId, activity.mergeMessage?.title ?: activity.singleMessage?.content?.conversationDigest().toString()) ?: return
        list.add(favoritesMessage)
        // Image and emoji both map to IM_IMAGE; unmatched content, including null data, falls back
        // to IM_TEXT.
        val type = when {
            data?.message?.content is TextMessage -> FavorTypeEnum.IM_TEXT
            data?.message?.content is ImageMessage || data?.message?.content is EmojiMessage -> FavorTypeEnum.IM_IMAGE
            data?.message?.content is VoiceMessage -> FavorTypeEnum.IM_VOICE
            data?.message?.content is VideoMessage -> FavorTypeEnum.IM_VIDEO
            else -> FavorTypeEnum.IM_TEXT
        }
        HttpUserRequest.favorites(activity.mActivity.lifecycleScope, "", 1, type, list, MergeHistoryEmojiCallback(activity, 0)::invoke)
    }

    override fun onForwardText(url: String?) {
        // Wraps the given string in a new TextMessage inside an otherwise empty Message, so the
        // forward dialog gets a regular UiMessage.
        val content = TextMessage(url)
        val message = Message()
        message.content = content
        ForwardManager.showForwardDialog(
            activity.topActivity(),
            activity.mergeMessage?.title.toString(),
            arrayListOf(UiMessage.generateUiMessage(message))
        )
    }
}
