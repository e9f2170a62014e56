/*
 * Renders a link-preview message with a title, an optional description, a URL line and an optional
 * favicon, and passes the link to WebIntent.goH5Title on tap. Title and URL both fall back to
 * originalText when the parsed values are null, so a message without preview metadata still shows
 * and opens its raw text.
 */
package io.token.talk.base.module.im.message.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.common.image.ImageLoadUtils
import com.raldazo.im.model.MessageContent
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.web.WebIntent

class LinkMessageItemProvider:BaseMessageItemProvider<LinkMessage>() {
    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: LinkMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val tvLinkTitle = holder.getView<TextView>(R.id.tvLinkTitle)
        val tvLinkDescription = holder.getView<TextView>(R.id.tvLinkDescription)
        val tvLinkUrl = holder.getView<TextView>(R.id.tvLinkUrl)
        val rivLinkFavicon = holder.getView<RoundedImageView>(R.id.rivLinkFavicon)

        content as LinkMessage

        // Only null triggers the fallback; an empty title is shown as empty.
        tvLinkTitle.text = content.title ?: content.originalText
        val description = content.description
        tvLinkDescription.text = description ?: ""
        // Null text is set to an empty string so a recycled view drops the old description, and
        // the view is hidden for null and empty alike.
        tvLinkDescription.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvLinkUrl.text = content.url ?: content.originalText
        val favicon = content.favicon
        // With no favicon URL the view is hidden and no image load starts for it.
        if (favicon.isNullOrEmpty()) {
            rivLinkFavicon.visibility = View.GONE
        } else {
            rivLinkFavicon.visibility = View.VISIBLE
            ImageLoadUtils.loadPlaceholder(holder.context, favicon, rivLinkFavicon, R.mipmap.default_photo)
        }
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is LinkMessage
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: LinkMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        content as LinkMessage

        // This uses the same url-or-originalText choice as the bind, so the opened address matches
        // the one displayed.
        val url = content.url ?: content.originalText
        WebIntent.goH5Title(url)
    }

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        val layoutView = LayoutInflater.from(parent?.context).inflate(R.layout.im_item_link_message, parent, false)
        return MessageViewHolder(layoutView.context, layoutView)
    }
}
