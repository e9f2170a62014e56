/*
 * Displays image messages sized to the picture's proportions, picks the best available source for
 * the preview, and overlays upload progress while the message is still being sent. Binding first
 * sizes the CardView from content.width and height. It then walks a fallback chain of local file,
 * local thumbnail, thumbnail URL and full URL, and loads the result through ImageLoadBuilder with
 * a listener that hides the loading spinner. Last, it toggles the progress overlay from the
 * message state. Clicks are not handled here; they are forwarded to the listener as CLICK_IMAGE.
 */
package io.token.talk.base.module.im.message.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.image.OnGlideRequestCallListener
import com.app.common.image.ScaleType
import com.app.common.utils.DisplayUtils
import com.app.common.utils.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.ImageMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemImageMessageBinding
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class ImageMessageItemProvider : BaseMessageItemProvider<ImageMessage>() {
    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: ImageMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        content as ImageMessage

        val ivBaseMain = holder.getView<CardView>(R.id.ivBaseMain)
        val rivImage = holder.getView<ImageView>(R.id.rivImage)

        // computeImageSize returns a width/height pair in dp. Both values are converted to px
        // before they are applied to the card.
        val size = ImageLoadUtils.computeImageSize(content.width.toFloat(), content.height.toFloat())
        // The cast requires the card's parent to be a FrameLayout; the changed params are set back
        // on the view so the new size is applied.
        val layoutParams = ivBaseMain.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = DisplayUtils.dp2px(size.first.toFloat())
        layoutParams.height = DisplayUtils.dp2px(size.second.toFloat())
        ivBaseMain.layoutParams = layoutParams

        // loadPath starts as the thumbnail URL. For the user's own messages, localPath replaces it
        // when FileUtils.isFileExists(localPath) is true.
        var loadPath: String? = content.thumbnailUrl
        if (isSelfMessage(message)) {
            val localPath = content.localPath
            if (FileUtils.isFileExists(localPath)) {
                loadPath = localPath
            }
            // This branch runs only when no existing local file replaced the path and thumbnailUrl
            // was empty; the local thumbnail file is tried next.
            if (TextUtils.isEmpty(loadPath)) {
                val thumbnailLocalPath = content.thumbnailLocalPath
                if (FileUtils.isFileExists(thumbnailLocalPath)) {
                    loadPath = thumbnailLocalPath
                }
            }
        }
        if (TextUtils.isEmpty(loadPath) && !TextUtils.isEmpty(content.thumbnailUrl)) {
            loadPath = content.thumbnailUrl
        }
        // The full-size url is the last resort, e.g. a message with no thumbnail and no local
        // files loads its original image.
        if (TextUtils.isEmpty(loadPath) && !TextUtils.isEmpty(content.url)) {
            loadPath = content.url
        }
        // The spinner is shown only for http sources; local files load without it, and an empty
        // path leaves it hidden.
        if (!TextUtils.isEmpty(loadPath)) {
            val isHttp = UriUtils.isHttpUrl(loadPath!!)
            if (isHttp) {
                holder.show(R.id.progressLoad)
            } else {
                holder.hide(R.id.progressLoad)
            }
        } else {
            holder.hide(R.id.progressLoad)
        }

        ImageLoadBuilder()
        val builder = ImageLoadBuilder.create(rivImage.context, loadPath, rivImage)
        builder.errorRes = R.mipmap.icon_fail_default
        builder.placeholderRes = R.color.picture_color_20
        builder.scaleType(ScaleType.FIT_XY)
        val width = layoutParams.width
        val height = layoutParams.height
        // The decode size is half the displayed pixel size, e.g. a 400x300 px card requests a
        // 200x150 image.
        builder.width = width / 2
        builder.height = height / 2
        // Without a known size the image is cropped instead of stretched
        if (width > 0 && height > 0) {
            builder.scaleType = ScaleType.FIT_XY
        } else {
            builder.scaleType(ScaleType.CENTER_CROP)
        }
        // Both outcomes hide the spinner; on failure the view switches to CENTER_CROP, so the
        // failure image is cropped instead of stretched by FIT_XY.
        builder.listener = object : OnGlideRequestCallListener {
            override fun onRequestSuccess() {
                holder.hide(R.id.progressLoad)
            }

            override fun onRequestFailed() {
                rivImage.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.hide(R.id.progressLoad)
            }
        }
        ImageLoadUtils.load2(builder)

        // The overlay appears only while the state is UPLOADING or SENDING; message.progress feeds
        // both the bar and the label, e.g. 45 shows 45%.
        if (message?.message?.state == Message.MessageState.UPLOADING
            || message?.message?.state == Message.MessageState.SENDING
        ) {
            holder.show(R.id.llImageProgress)

            val progressBar = holder.getView<ProgressBar>(R.id.progress)
            progressBar.progress = message.progress
            holder.setText(R.id.tvProgress, "${message.progress}%")
        } else {
            holder.hide(R.id.llImageProgress)
        }
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is ImageMessage
    }

    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: ImageMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        // Opening the image is left to the listener, which receives the position, the CLICK_IMAGE
        // type and the UiMessage; with no listener the tap is ignored.
        listener?.onViewClick(position, IViewClick.CLICK_IMAGE, message, null)
    }

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        val binding = ImItemImageMessageBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }
}
