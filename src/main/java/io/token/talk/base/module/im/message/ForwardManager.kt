/*
 * Starts message forwarding and builds merged-forward messages. State for the forward screen lives
 * in this object's mutable fields: startForward or setForwardData fill forwardMessages,
 * singleForward and forwardTitle. ForwardConversationActivity is opened with an Intent that
 * carries no extras, so these fields are the only data passed here. showForwardDialog filters by
 * isForwardable, then either forwards one message directly or offers two ForwardMessagesAction
 * modes.
 */
package io.token.talk.base.module.im.message

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.forward.ForwardMessagesAction
import com.app.common.dialog.AlertSheetDialog
import com.app.common.dialog.SheetItemColor
import com.app.common.utils.ToastUtil
import com.raldazo.im.model.MergeMessagePreviewUnit
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.MergeMessage
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.im.conversation.UIConversationMessageUtil
import io.token.talk.base.business.im.message.TransferMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.im.message.activity.ForwardConversationActivity
import io.token.talk.base.module.im.message.bean.UiMessage

object ForwardManager {

    /**
     * 是否支持单条转发
     */
    var singleForward: Boolean = false

    var forwardMessages: List<UiMessage>? = null

    var forwardTitle: String? = null


      // 只有固定类型支持转发
    @JvmStatic
    fun isForwardable(message: Message?): Boolean {
        // Deleted, merged and transfer messages are rejected outright. Otherwise only the four
        // listed states block forwarding, so any other state passes.
        if (message == null || message.isDelete) return false
        if (message.content is MergeMessage) return false
        if (message.content is TransferMessage) return false
        return message.state != Message.MessageState.SENDING
                && message.state != Message.MessageState.UNKNOWN
                && message.state != Message.MessageState.FAIL
                && message.state != Message.MessageState.UPLOADING
    }

    /**
     * showForwardDialog
     */
    @JvmStatic
    fun showForwardDialog(activity: FragmentActivity, title: String, list: List<UiMessage>?) {
        // The title is stored before the empty check, so even an empty or null list overwrites
        // forwardTitle.
        forwardTitle = title
        if (list == null || list.isEmpty()) {
            return
        }
        if (list.size == 1) {
            val message = list.first().message
            val forwardable = isForwardable(message)
            if (!forwardable) {
                ToastUtil.showMessage(activity.getString(R.string.message_type_not_supported_forward))
                return
            }
            // A single message skips the sheet and forwards with singleForward set to true.
            startForward(activity, list, true)
            return
        }
        // True only when every message is forwardable, so one unsupported message blocks the whole
        // selection.
        var forwardable = list.none {
            !isForwardable(it.message)
        }
        if (!forwardable) {
            ToastUtil.showMessage(activity.getString(R.string.message_type_not_forwardable))
            return
        }
        val dialog = AlertSheetDialog(activity)
        // The two sheet items differ only in the mode passed to ForwardMessagesAction: 0 for the
        // stepwise label and 1 for the combined label.
        dialog.addItem(
            activity.getString(R.string.combine_stepwise_forwarding),
            SheetItemColor.Blue,
            { ForwardMessagesAction(activity, list, 0).invoke() }
        )
        dialog.addItem(
            activity.getString(R.string.combine_forwarding),
            SheetItemColor.Blue,
            { ForwardMessagesAction(activity, list, 1).invoke() }
        )
        dialog.show()
    }

    /**
     * start forward operation
     */
    @JvmStatic
    fun startForward(activity: FragmentActivity, list: List<UiMessage>, singleForward: Boolean) {
        if (list.isEmpty()) return
        forwardMessages = list
        // this. is required here because the parameter shadows the property.
        this.singleForward = singleForward
        activity.startActivity(Intent(activity, ForwardConversationActivity::class.java))
    }

    /**
     * 构建合并转发
     */
    @JvmStatic
    fun buildMergeMessage(
        ctx: FragmentActivity,
        title: String,
        list: List<Message>?
    ): MergeMessage? {
        if (list.isNullOrEmpty()) {
            return null
        }
        // The conversation is taken from the last message. If it is null, no merge is built,
        // whatever the other messages hold.
        val conversation = list.lastOrNull()?.conversation
        if (conversation == null) {
            return null
        }
        // Null ids are dropped, so this list can be shorter than previewList, which keeps one unit
        // per message.
        val messageIdList = list.mapNotNull {
            it.messageId
        }
        val previewList = list.map {
            val unit = MergeMessagePreviewUnit()
            val senderUserId = it.senderUserId
            var content: String = UIConversationMessageUtil.getMessageContent(ctx, it.content).content
            val userInfo = TTUserInfoManager.getInstance().getUserInfo(senderUserId)
            // When the sender's info is cached, the preview reads "userName: content". Otherwise
            // it is just the content, and sender stays null.
            if (senderUserId != null && userInfo != null) {
                content = "${userInfo.userName}: $content"
            }
            unit.previewContent = content
            unit.sender = userInfo
            unit
        }
        return MergeMessage(
            ctx.getString(R.string.chat_history_of, title),
            conversation,
            messageIdList,
            previewList
        )
    }

    @JvmStatic
    fun setForwardData(title: String, list: ArrayList<UiMessage>) {
        forwardTitle = title
        forwardMessages = list
        // Unlike startForward, this only stores data. A one-item list marks the forward as single.
        singleForward = list.size == 1
    }


}
