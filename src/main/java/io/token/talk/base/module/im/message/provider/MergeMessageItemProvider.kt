/*
 * Shows a merged-forward message as a title plus a short preview list, and on tap opens
 * MergeHistoryMessageActivity. The MergeMessage is not put in the Intent. onContentClick first
 * stores it in TTCacheUtils.cacheMap under merge_message and then starts the activity. That shared
 * map entry is the only way this code hands the message over, so the two steps must stay in that
 * order.
 */
package io.token.talk.base.module.im.message.provider

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.MergeMessage
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemMergeMessageBinding
import io.token.talk.base.module.im.activity.MergeHistoryMessageActivity
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.widget.MergeMessageContentView

class MergeMessageItemProvider : BaseMessageItemProvider<MergeMessage>() {
    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: MergeMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        content as MergeMessage

        holder.setText(R.id.tvMergeTitle, content.title)
        val rvContent = holder.getView<MergeMessageContentView>(R.id.rvContent)
        // previewList goes to MergeMessageContentView, which renders the preview rows inside the
        // bubble.
        rvContent.setMessages(content.previewList)
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is MergeMessage
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: MergeMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        content as MergeMessage

        // Each tap overwrites the same key, so the cache holds only the most recently opened merge
        // message.
        TTCacheUtils.cacheMap.put("merge_message", content)
        // No extras are added to the Intent; the cache entry written just above carries the data.
        // The activity is started from the clicked view's context.
        view.context.startActivity(Intent(view.context, MergeHistoryMessageActivity::class.java))
    }

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        val binding = ImItemMergeMessageBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }
}
