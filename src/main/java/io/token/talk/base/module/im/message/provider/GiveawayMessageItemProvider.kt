/*
 * Renders a giveaway chat message as a card with a title line, an optional description and a cover
 * image, and opens the giveaway details screen when the card is tapped. createContentViewHolder
 * inflates the card, bindMessageContentViewHolder fills it from the GiveawayMessage on each bind,
 * and onContentClick uses only the message id.
 */
package io.token.talk.base.module.im.message.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.ActivityUtils
import com.raldazo.im.model.MessageContent
import io.token.talk.base.business.im.message.GiveawayMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.tools.giveaway.GiveawayDetailsActivity

class GiveawayMessageItemProvider : BaseMessageItemProvider<GiveawayMessage>() {
    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: GiveawayMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val cover = holder.getView<ImageView>(R.id.ivCover)

        content as GiveawayMessage

        // The title joins prize and quantity, so prize Phone with quantity 3 shows as "Phone x 3".
        holder.setText(R.id.tvTitle, "${content.prize} x ${content.quantity}")
        // Holders are recycled and keep their last visibility, so the description view is shown or
        // hidden on every bind.
        if (content.description.isNullOrEmpty()) {
            holder.hide(R.id.tvContent)
        } else {
            holder.show(R.id.tvContent)
            holder.setText(R.id.tvContent, content.description)
        }
        // The mipmap cover resource is passed to loadPlaceholder as the fallback image for the
        // cover URL.
        ImageLoadUtils.loadPlaceholder(holder.context, content.cover, cover, R.mipmap.icon_giveaway_push_cover)
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is GiveawayMessage
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: GiveawayMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        content as GiveawayMessage

        // Details start from the activity at the top of the stack, not from the clicked view's
        // context; with no top activity the tap does nothing.
        val topActivity = ActivityUtils.get().topActivity() ?: return
        val id = content.id.toString()
        GiveawayDetailsActivity.start(topActivity, id)
    }

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        // attachToRoot is false, so the parent only supplies layout parameters and the returned
        // holder owns the inflated view.
        val layoutView = LayoutInflater.from(parent?.context).inflate(R.layout.im_item_giveaway_message, parent, false)
        return MessageViewHolder(layoutView.context, layoutView)
    }
}
