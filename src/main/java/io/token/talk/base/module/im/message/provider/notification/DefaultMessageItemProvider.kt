/*
 * Acts as the catch-all notification renderer. isSupportedContent accepts every content, null
 * included, so this provider matches any message. It always shows the same "unknown message" text
 * and ignores the content. Only the styling varies, depending on whether the user has set a chat
 * background. The view comes from a detached inflate that the base class places inside the
 * notification frame.
 */
package io.token.talk.base.module.im.message.provider.notification

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldazo.im.model.MessageContent
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemDefaultMessageBinding
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * A class that provides a default message item provider.
 */
class DefaultMessageItemProvider : BaseNotificationMessageItemProvider<MessageContent>() {
    override fun bindMessageContent(
        holder: MessageViewHolder,
        outerHolder: MessageViewHolder?,
        content: MessageContent,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any?>?,
        listener: IViewProviderListener
    ) {
        // The text is a fixed resource string and does not depend on the content or the UiMessage.
        holder.setText(R.id.tvMessage, holder.context.getString(R.string.im_message_unknown))
        // A null or empty background uses the theme5 color with no background (resource 0 clears
        // it); otherwise it uses the theme0 color on the rounded notice drawable.
        if (TextUtils.isEmpty(SpTokenTalkUtils.getChatBackground())) {
            holder.setTextColorRes(R.id.tvMessage, R.color.color_theme5)
            holder.setBackgroundRes(R.id.tvMessage, 0)
        } else {
            holder.setTextColorRes(R.id.tvMessage, R.color.color_theme0)
            holder.setBackgroundRes(R.id.tvMessage, R.drawable.im_round_notice_bg)
        }
    }

    override fun isSupportedContent(content: MessageContent?): Boolean {
        // Returns true for every content, null included, so any message can be rendered by this
        // provider.
        return true
    }

    override fun createContentView(layout: FrameLayout?): MessageViewHolder {
        // Inflated with attachToRoot false, so the frame stays empty and the base class adds the
        // view itself.
        val binding = ImItemDefaultMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }
}
