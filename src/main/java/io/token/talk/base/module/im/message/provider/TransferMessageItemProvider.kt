/*
 * Displays a token transfer as a chat bubble, using fixed transfer drawables on both sides.
 * Binding shows the amount and symbol, a line naming who started the transfer, and the chain's
 * name taken from AppCacheManager. A tap passes WebIntent.goH5Title the URL that TTCenter.getTxUrl
 * builds from the chain id and the transaction hash.
 */
package io.token.talk.base.module.im.message.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.raldazo.im.model.MessageContent

import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.im.message.TransferMessage
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.R
import io.token.talk.base.module.TTCenter
import io.token.talk.base.module.databinding.ImItemTransferMessageBinding
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.web.WebIntent

class TransferMessageItemProvider : BaseMessageItemProvider<TransferMessage>() {

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: TransferMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        val transfer = content as TransferMessage
        var contractAddress = transfer.txHash
        // The chain id is widened to Long for the URL lookup, while txHash is passed as is.
        val url = TTCenter.getTxUrl(transfer.chain_id.toLong(), contractAddress)
        WebIntent.goH5Title(url)
    }

    override fun isRedPacket(): Boolean {
        return true
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is TransferMessage
    }

    override fun getLeftBubbleRes(message: UiMessage): Int {
        return R.drawable.im_transfer_bubble_left
    }

    override fun getRightBubbleRes(message: UiMessage): Int {
        return R.drawable.im_transfer_bubble_right
    }

    override fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder {
        val viewBinding = ImItemTransferMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(viewBinding.root.context, viewBinding.root)
    }

    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: TransferMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val context = holder.context
        val transfer = content as TransferMessage
        // For amount 1.5 and symbol USDT the title reads "1.5 USDT".
        holder.setText(R.id.tvTransferTitle, "${transfer.amount} ${transfer.symbol}")
        // The current user, matched against SpTokenTalkUtils.getUserId, is shown as the localized
        // "you" string. Anyone else is shown by alias when one is set, otherwise by user name, or
        // as an empty string when the user is not cached.
        val sender = if (message?.message?.senderUserId == SpTokenTalkUtils.getUserId()) {
            context.getString(R.string.you)
        } else {
            TTUserInfoManager.getInstance().getUserInfo(message?.message?.senderUserId)
                ?.let { if (!it.alias.isNullOrEmpty()) it.alias else it.userName } ?: ""
        }
        // The sender is prefixed directly to the initiate_transfer string with no separator added.
        holder.setText(R.id.tvTransferContent, sender + context.getString(R.string.initiate_transfer))
        // The chain record is looked up in the app cache by the message's chain id, and only its
        // name is shown.
        val chains = AppCacheManager.getInstance().getChain(transfer.chain_id.toLong())
        holder.setText(
            R.id.tvInfo, context.getString(
                R.string.tokentalk_transfer_chain, chains?.name
            )
        )
    }
}
