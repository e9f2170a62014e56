/*
 * Shows emoji messages as an image card inside the base row. It accepts only EmojiMessage contents
 * and inflates the image-message layout as the content view. On each bind it sizes the card from
 * the message's width and height, then loads the url into it while a loading spinner is visible. A
 * tap is passed on as CLICK_EMOJI only when the message has a url.
 */
package io.token.talk.base.module.im.message.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.image.OnGlideRequestCallListener
import com.app.common.image.ScaleType
import com.app.common.utils.DisplayUtils
import com.raldazo.im.model.MessageContent

import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemImageMessageBinding
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class EmojiMessageItemProvider : BaseMessageItemProvider<EmojiMessage>() {

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is EmojiMessage
    }

    override fun onContentClick(
        view: View,
        contentHolder: MessageViewHolder?,
        holder: MessageViewHolder,
        content: EmojiMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        // TextUtils.isEmpty is true for both null and "", so a message without a url ignores taps.
        if (!TextUtils.isEmpty(content.url)) {
            listener?.onViewClick(position, IViewClick.CLICK_EMOJI, message, null)
        }
    }

    /**
     * The layout is inflated with the container as parent only for its layout params; the base
     * class attaches it.
     */
    override fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder {
        val binding = ImItemImageMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(
            binding.root.context,
            binding.root
        )
    }

    override fun bindMessageContentViewHolder(
        contentHolder: MessageViewHolder,
        holder: MessageViewHolder,
        content: EmojiMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        // Each bind starts with the load spinner shown and llImageProgress hidden, because a
        // recycled holder may keep either from an earlier bind.
        contentHolder!!.show(R.id.progressLoad)
        contentHolder.hide(R.id.llImageProgress)
        val baseMainContent = contentHolder.getView(R.id.ivBaseMain) as CardView
        val rivImage = contentHolder.getView(R.id.rivImage) as ImageView
        // computeImageSize turns the message's own width and height into a pair that is used as dp
        // and converted to pixels for the card.
        val defaultSize = ImageLoadUtils.computeImageSize(content.width.toFloat(), content.height.toFloat())
        val layoutParams = baseMainContent.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = DisplayUtils.dp2px(defaultSize.first.toFloat())
        layoutParams.height = DisplayUtils.dp2px(defaultSize.second.toFloat())
        // Setting the params again makes the card lay out at its new size.
        baseMainContent.layoutParams = layoutParams
        ImageLoadBuilder().apply {
            ImageLoadUtils.load2(
                ImageLoadBuilder.create(rivImage.context, content.url, rivImage).apply {
                    errorRes = (R.mipmap.icon_fail_default)
                    placeholderRes = (R.color.picture_color_20)
                    scaleType = (ScaleType.FIT_XY)
                    placeholderOnly = true
                    // The image is requested at half the card's pixel size in each direction, so a
                    // 200×100 px card asks for 100×50.
                    width = (layoutParams.width / 2)
                    height = (layoutParams.height / 2)
                    // The spinner is hidden on both success and failure, so it never stays up
                    // after the request ends.
                    this.listener = (object : OnGlideRequestCallListener {
                        override fun onRequestSuccess() {
                            contentHolder.hide(R.id.progressLoad)
                        }

                        override fun onRequestFailed() {
                            contentHolder.hide(R.id.progressLoad)
                        }
                    })
                }
            )
        }
    }
}
