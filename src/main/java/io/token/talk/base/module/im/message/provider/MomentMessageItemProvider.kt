/*
 * Renders a shared moment as a card with the author's avatar and name, optional text and an
 * optional image, and opens the moment's details on tap. Binding uses only data carried in the
 * MomentMessage. The click path wraps content.momentId in a new MomentIntent and MomentInfo pair
 * and hands it to RouterMoment.openMomentDetails.
 */
package io.token.talk.base.module.im.message.provider

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.common.image.ImageLoadUtils
import com.raldazo.im.model.MessageContent
import com.makeramen.roundedimageview.RoundedImageView
import io.token.talk.base.business.im.message.MomentMessage
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class MomentMessageItemProvider : BaseMessageItemProvider<MomentMessage>() {
    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: MomentMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val rivAvatar = holder.getView<RoundedImageView>(R.id.rivAvatar)
        val tvUsername = holder.getView<TextView>(R.id.tvUsername)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val ivMomentImage = holder.getView<ImageView>(R.id.ivMomentImage)

        content as MomentMessage

        ImageLoadUtils.loadPlaceholder(holder.context, content.avatar, rivAvatar, R.mipmap.default_photo)
        // A null username is shown as an empty string, so a recycled row does not keep the
        // previous name.
        tvUsername.text = content.username ?: ""

        // Text and image are each hidden when null or empty; their visibility is set on every bind
        // because holders are reused.
        if (content.content.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = content.content
        }

        if (content.imageUrl.isNullOrEmpty()) {
            ivMomentImage.visibility = View.GONE
        } else {
            ivMomentImage.visibility = View.VISIBLE
            // Any exception thrown while starting the image load is printed and the image view
            // hidden, so the card shows without a picture instead of failing the bind.
            try {
                ImageLoadUtils.loadPlaceholder(
                    holder.context,
                    content.imageUrl,
                    ivMomentImage,
                    R.mipmap.default_photo
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ivMomentImage.visibility = View.GONE
            }
        }
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is MomentMessage
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: MomentMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        content as MomentMessage

        // Only the id is set on MomentInfo; no other moment fields reach the details screen from
        // this message.
        val momentIntent = MomentIntent()
        momentIntent.momentInfo = MomentInfo()
        momentIntent.momentInfo.id = content.momentId
        RouterMoment.openMomentDetails(momentIntent)
    }

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        // The view is inflated without attaching to the parent, and the holder is built from the
        // inflated view's own context.
        val layoutView = LayoutInflater.from(parent?.context).inflate(R.layout.im_item_moment_message, parent, false)
        return MessageViewHolder(layoutView.context, layoutView)
    }
}
