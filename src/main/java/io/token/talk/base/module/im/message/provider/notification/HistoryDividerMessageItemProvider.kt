/*
 * Renders a history divider row. Its look comes entirely from the inflated layout, because binding
 * sets nothing from the message. Only HistoryDividerMessage content is accepted. No color depends
 * on the chat background, unlike the other notification providers.
 */
package io.token.talk.base.module.im.message.provider.notification

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldazo.im.model.MessageContent
import io.token.talk.base.business.im.message.HistoryDividerMessage
import io.token.talk.base.module.databinding.ImItemHistoryDividerBinding
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class HistoryDividerMessageItemProvider : BaseNotificationMessageItemProvider<HistoryDividerMessage>() {
    /**
     * Binds nothing: the divider view shows the same for every message, and recycled holders need
     * no reset.
     */
    override fun bindMessageContent(
        holder: MessageViewHolder,
        outerHolder: MessageViewHolder?,
        messageContent: HistoryDividerMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any?>?,
        listener: IViewProviderListener
    ) {
    }

    override fun isSupportedContent(content: MessageContent?): Boolean {
        // Matches only HistoryDividerMessage, so a null content is never accepted here.
        return content is HistoryDividerMessage
    }

    override fun createContentView(layout: FrameLayout?): MessageViewHolder {
        val binding = ImItemHistoryDividerBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }
}
