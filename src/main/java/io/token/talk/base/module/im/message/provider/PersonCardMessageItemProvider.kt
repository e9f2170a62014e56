/*
 * Displays a shared contact card inside a chat bubble and opens that user's profile when it is
 * tapped. supportsContent lets this provider claim only PersonCardMessage content, and
 * createContentViewHolder inflates the card layout. bindMessageContentViewHolder fills that layout
 * from the message, and onContentClick routes through RouterMine using the card's userCode.
 */
package io.token.talk.base.module.im.message.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.app.common.image.ImageLoadUtils
import com.raldazo.im.model.MessageContent
import com.makeramen.roundedimageview.RoundedImageView

import io.token.talk.base.business.im.message.PersonCardMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class PersonCardMessageItemProvider : BaseMessageItemProvider<PersonCardMessage>() {

    override fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder {
        val view = LayoutInflater.from(layout?.context).inflate(R.layout.im_item_person_card_message, layout, false)
        return MessageViewHolder(view.context, view)
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is PersonCardMessage
    }

    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: PersonCardMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val personCard = content as PersonCardMessage

        val tvUsername = holder.getView<TextView>(R.id.tvUsername)
        // A null username is shown as an empty string rather than as the text "null".
        tvUsername.text = personCard.username.orEmpty()

        val tvBio = holder.getView<TextView>(R.id.tvBio)
        // Both branches set visibility explicitly because view holders are recycled, so a GONE
        // left by an earlier card without an address must be undone here.
        if (personCard.address.isNullOrEmpty()) {
            tvBio.visibility = View.GONE
        } else {
            tvBio.visibility = View.VISIBLE
            tvBio.text = personCard.address
        }

        val rivAvatar = holder.getView<RoundedImageView>(R.id.rivAvatar)
        // The icon_avatar mipmap serves as the placeholder for the avatar image.
        ImageLoadUtils.loadPlaceholder(holder.context, personCard.avatar, rivAvatar, R.mipmap.icon_avatar)
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: PersonCardMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        val personCardMessage = content as PersonCardMessage
        val userCode = personCardMessage.userCode
        // A card with no userCode does nothing when tapped, and the second argument to
        // openUserCenter is always an empty string.
        if (!userCode.isNullOrEmpty()) {
            RouterMine.openUserCenter(userCode, "")
        }
    }

}
