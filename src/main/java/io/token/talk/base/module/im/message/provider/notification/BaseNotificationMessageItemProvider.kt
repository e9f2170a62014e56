/*
 * Builds chat rows for notification-style messages by nesting a content view supplied by a
 * subclass inside a shared outer notification layout. createViewHolder inflates the outer layout,
 * asks createContentView for the inner holder, places its view in the FrameLayout and keeps the
 * inner holder in a MessageContentViewHolder. isForViewType pulls the content out of a UiMessage
 * and lets the subclass's isSupportedContent decide. bindViewHolder then hands the cast content,
 * the inner holder and the outer holder to bindMessageContent. createViewHolder must run before
 * binding, since contentHolder is only set there.
 */
package io.token.talk.base.module.im.message.provider.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.common.logger.LogUtils
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import io.token.talk.base.module.databinding.ImItemNotificationMessageBinding
import io.token.talk.base.module.im.message.IMessageProvider
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

abstract class BaseNotificationMessageItemProvider<T : MessageContent> : IMessageProvider<T> {

    class MessageContentViewHolder(context: Context, view: View) : MessageViewHolder(context, view) {
        /**
         * Set only by createViewHolder; reading it on a holder built any other way throws
         * UninitializedPropertyAccessException.
         */
        lateinit var contentHolder: MessageViewHolder
    }

    override fun createViewHolder(viewType: Int, group: ViewGroup): MessageViewHolder {
        val binding = ImItemNotificationMessageBinding.inflate(LayoutInflater.from(group.context), group, false)
        val messageHolder: MessageViewHolder = createContentView(binding.flNotificationContent)
        // Adds the inner view only while the frame is still empty, so a content view that
        // createContentView already attached to the frame is not added a second time.
        if (binding.flNotificationContent.childCount == 0) binding.flNotificationContent.addView(messageHolder.itemView)
        val holder = MessageContentViewHolder(binding.root.context, binding.root)
        holder.contentHolder = messageHolder
        return holder
    }

    abstract fun isSupportedContent(content: MessageContent?): Boolean

    override fun isForViewType(data: Any?): Boolean {
        // A null UiMessage or a null message leaves the content null, so isSupportedContent must
        // also handle null.
        val uiMessage = data as UiMessage?
        var messageContent: MessageContent? = null
        if (uiMessage?.message != null) {
            messageContent = uiMessage.message!!.content
        }
        return isSupportedContent(messageContent)
    }

    override fun bindViewHolder(holder: MessageViewHolder, data: Any?, position: Int, payloads: List<Any?>?, listener: IViewProviderListener) {
        val uiMessage = data as UiMessage?
        if (uiMessage?.message != null && uiMessage.message?.content != null) {
            val message: Message? = uiMessage.message
            if (holder !is MessageContentViewHolder) {
                // Holder was not created by this provider
                LogUtils
            } else {
                // Unchecked cast to T, which holds because this provider was picked through
                // isSupportedContent; the outer holder is passed so subclasses can style the whole
                // row.
                bindMessageContent(holder.contentHolder, holder, message?.content as T, uiMessage, position, payloads, listener)
            }
            // Cleared whenever the message has content, even when the holder was not built by this
            // provider.
            uiMessage.isChange = false
        } else {
            // No message content to bind
            LogUtils
        }
    }

    abstract fun bindMessageContent(
            holder: MessageViewHolder,
            outerHolder: MessageViewHolder?,
            messageContent: T,
            uiMessage: UiMessage,
            position: Int,
            payloads: List<Any?>?,
            listener: IViewProviderListener
    )

    abstract fun createContentView(layout: FrameLayout?): MessageViewHolder
}
