/*
 * Reacts to a failure in one of two contexts, chosen by mode. Mode 0 is an upload activity: it
 * shows the error code and calls uploadPendingMedia again with the same action. Other modes are a
 * chat history row: it shows the default avatar and the conversation id.
 */
package app.ui.upload

import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.module.base.BaseUpLoadActivity
import io.token.talk.base.module.R
import io.token.talk.im.activity.adapter.ChatHistoryAdapter

/**
 * host and data are cast by mode. Mode 0 expects a BaseUpLoadActivity and its pending action;
 * other modes expect an ItemSessionVH and a nullable Conversation.
 */
class UploadFailureCallback(
    val mode: Int,
    val host: Any?,
    val data: Any?
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val activity = host as BaseUpLoadActivity<*>
                val action = data as () -> Unit
                val code = p1 as Int
                // The toast appends the numeric code after a colon, so code 500 is shown as ":500"
                // after the message.
                ToastUtil.showMessage(activity.mActivity.getString(R.string.upload_img_failed) + ":" + code)
                activity.uploadPendingMedia(action)
            }

            else -> {
                val holder = host as ChatHistoryAdapter.ItemSessionVH
                val conversation = data as Conversation?
                val showName = p1 as String
                holder.binding.avatarView.setImageResource(io.token.talk.base.business.R.mipmap.icon_avatar)
                // A null conversation leaves the name empty.
                holder.binding.tvName.text = conversation?.conversationId ?: ""
            }
        }

    }
}
