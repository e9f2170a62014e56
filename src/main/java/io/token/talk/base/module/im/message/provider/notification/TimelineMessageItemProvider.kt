/*
 * Supplies the chat-list view for TimelineMessage notices. isSupportedContent accepts only
 * TimelineMessage content, and createContentView inflates the item layout into a
 * MessageViewHolder. bindMessageContent writes the message text, then picks the text color and
 * backdrop by whether a chat background is saved.
 */
package io.token.talk.base.module.im.message.provider.notification

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldazo.im.model.MessageContent
import io.token.talk.base.business.im.message.TimelineMessage
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemTimeMessageBinding
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class TimelineMessageItemProvider : BaseNotificationMessageItemProvider<TimelineMessage>() {

    override fun bindMessageContent(
        holder: MessageViewHolder,
        previousHolder: MessageViewHolder?,
        content: TimelineMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any?>?,
        listener: IViewProviderListener
    ) {
        holder.setText(R.id.tvContent, content.message)
        // A non-empty saved chat background selects theme0 text on a rounded notice backdrop; an
        // empty or missing value selects theme5 text with no backdrop.
        if (!TextUtils.isEmpty(SpTokenTalkUtils.getChatBackground())) {
            holder.setTextColorRes(R.id.tvContent, R.color.color_theme0)
            holder.setBackgroundRes(R.id.tvContent, R.drawable.im_round_notice_bg)
        } else {
            holder.setTextColorRes(R.id.tvContent, R.color.color_theme5)
            // Resource id 0 removes any backdrop that an earlier bind left on this reused holder.
            holder.setBackgroundRes(R.id.tvContent, 0)
        }
    }


    override fun isSupportedContent(content: MessageContent?): Boolean {
        return content is TimelineMessage
    }

    override fun createContentView(contentContainer: FrameLayout?): MessageViewHolder {
        // Passing false gives the view the container's layout params but does not attach it to the
        // container.
        val binding = ImItemTimeMessageBinding.inflate(
            LayoutInflater.from(contentContainer?.context),
            contentContainer,
            false
        )
        return MessageViewHolder(binding.root.context, binding.root)
    }

}
