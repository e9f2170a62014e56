/*
 * Shows the notice left behind by a recalled message. The extra map of the content picks the
 * wording: the generic text when it is null or empty, a "you recalled" text when its userId is the
 * current user, and otherwise a text with its name formatted in. A re-edit view appears only for
 * the current user's own recall that still holds non-empty message text. A DeferredAction built
 * from this bind's data is set as the click handler of that view. Colors and background follow
 * whether a chat background is set.
 */
package io.token.talk.base.module.im.message.provider.notification

import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.common.etx.setOnClick
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.RecallInfoMessage
import android.view.View
import app.callbacks.DeferredAction
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemRecallMessageBinding
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * Provides information about recall messages to the UI for display.
 */
class RecallInfoMessageProvider : BaseNotificationMessageItemProvider<RecallInfoMessage>() {
    override fun bindMessageContent(
        holder: MessageViewHolder,
        outerHolder: MessageViewHolder?,
        messageContent: RecallInfoMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any?>?,
        listener: IViewProviderListener
    ) {
        // Hidden at the start of each bind so that a recycled holder from the user's own recall
        // does not keep the re-edit view visible.
        holder.hideView(R.id.tvReEdit)
        val context = holder.context
        // The generic text stays when extra is null or empty.
        var str: SpannableString = SpannableString(context.getString(R.string.recall_message))
        val extra = messageContent.extra
        if (!extra.isNullOrEmpty()) {
            // Compares the recaller's id in extra with the current user's id to choose the "mine"
            // wording.
            if (extra["userId"] == SpTokenTalkUtils.getUserId()) {
                str = SpannableString(context.getString(R.string.recall_message_mine))
                // Re-edit is offered only when extra has a non-empty "message" entry.
                if (extra.containsKey("message") && !TextUtils.isEmpty(extra["message"])) holder.showView(R.id.tvReEdit)
            } else {
                // The recaller's display name from extra["name"] is formatted into the text.
                str = SpannableString(context.getString(R.string.recall_message_other, extra["name"]))
            }
        }
        holder.setText(R.id.tvMessage, str)
        // Attached on every bind, even while the view is hidden, with this bind's extra, listener,
        // position and message.
        holder.getView<View>(R.id.tvReEdit)?.setOnClick(DeferredAction(extra, listener, position, uiMessage))
        // An empty background uses theme3 text, the link color for re-edit and no background;
        // otherwise it uses theme0 text, app_color for re-edit and the rounded notice drawable.
        if (TextUtils.isEmpty(SpTokenTalkUtils.getChatBackground())) {
            holder.setTextColorRes(R.id.tvMessage, R.color.color_theme3)
            holder.setTextColorRes(R.id.tvReEdit, R.color.color_link)
            holder.itemView.setBackgroundResource(0)
        } else {
            holder.setTextColorRes(R.id.tvMessage, R.color.color_theme0)
            holder.setTextColorRes(R.id.tvReEdit, R.color.app_color)
            holder.itemView.setBackgroundResource(R.drawable.im_round_notice_bg)
        }
    }

    override fun isSupportedContent(content: MessageContent?): Boolean {
        return content is RecallInfoMessage
    }

    override fun createContentView(layout: FrameLayout?): MessageViewHolder {
        val binding = ImItemRecallMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }
}
