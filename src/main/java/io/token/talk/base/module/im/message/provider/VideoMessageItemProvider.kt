/*
 * Renders a video chat message as a thumbnail card sized from the video's width and height, with a
 * duration label and a progress overlay that depends on the message state. createContentViewHolder
 * inflates the layout, and bindMessageContentViewHolder then finds views in it by id, so the ids
 * used there must exist in that layout. bindMessageContentViewHolder picks a thumbnail source,
 * loads it, sets the duration text and switches the overlays. Taps on the content only report the
 * message to the listener.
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
import com.app.common.image.ScaleType
import com.app.common.utils.DateUtils
import com.app.common.utils.DisplayUtils
import com.blankj.utilcode.util.FileUtils
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.VideoMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemVideoMessageBinding
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.widget.DonutProgress

class VideoMessageItemProvider : BaseMessageItemProvider<VideoMessage>() {

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        val binding = ImItemVideoMessageBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }

    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: VideoMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val videoContent = content as VideoMessage
        val imageSizeLayout = holder.getView<CardView>(R.id.flVideoMessage)
        // The returned pair is read as width then height in dp and converted to pixels below. The
        // card is resized on every bind, so a recycled view never keeps another message's size.
        val imageSize = ImageLoadUtils.computeImageSize(videoContent.width.toFloat(), videoContent.height.toFloat(), 180f)
        val layoutParams = imageSizeLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = DisplayUtils.dp2px(imageSize.first.toFloat())
        layoutParams.height = DisplayUtils.dp2px(imageSize.second.toFloat())
        imageSizeLayout.layoutParams = layoutParams
        // Source order starts from the remote snapshot URL. For the sender's own messages, an
        // existing local snapshot file replaces it. The local video file is used only when the
        // snapshot URL is empty and no local snapshot exists. For example, a message with an empty
        // snapshotUrl, no snapshot file and an existing localPath loads localPath.
        var imageUrl: String? = videoContent.snapshotUrl
        if (isSelfMessage(uiMessage)) {
            if (FileUtils.isFileExists(videoContent.snapshotLocalPath)) {
                imageUrl = videoContent.snapshotLocalPath
            }
            if (TextUtils.isEmpty(imageUrl) && FileUtils.isFileExists(videoContent.localPath)) {
                imageUrl = videoContent.localPath
            }
        }
        if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(videoContent.snapshotUrl)) {
            imageUrl = videoContent.snapshotUrl
        }
        // This is the last fallback: if both snapshot sources gave nothing, the video URL itself
        // is handed to the image loader.
        if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(videoContent.url)) {
            imageUrl = videoContent.url
        }
        val builder: ImageLoadBuilder = ImageLoadBuilder.create(
            holder.context, imageUrl,
            holder.getView<ImageView>(R.id.ivVideoThumb)
        )
        // The error drawable and the placeholder colour cover load failures and the wait before
        // the image arrives.
        builder.errorRes = R.mipmap.icon_fail_default
        builder.placeholderRes = R.color.picture_color_20
        val scaleType = ScaleType.FIT_XY
        builder.scaleType(scaleType)
        // FIT_XY is kept only when both computed pixel sizes are positive. A zero-sized result,
        // for example from a video reporting width 0, switches to CENTER_CROP.
        if (layoutParams.width > 0 && layoutParams.height > 0) {
            builder.scaleType = scaleType
        } else {
            builder.scaleType(ScaleType.CENTER_CROP)
        }
        ImageLoadUtils.load2(builder)
        // The duration is widened to Long before it is formatted.
        holder.setText(R.id.tvVideoDuration, DateUtils.formatVideoDuration(videoContent.duration.toLong()))
        // UPLOADING shows the donut in flDownLoadProgress, and SENDING shows the bar and
        // percentage in flSendProgress. For example, progress 42 displays "42%". Every other
        // state, including a null message, hides both overlays and shows the tag again, which
        // clears overlays left on a recycled view.
        when (uiMessage?.message?.state) {
            Message.MessageState.UPLOADING -> {
                holder.hideView(R.id.rc_sight_tag)
                holder.showView(R.id.flDownLoadProgress)
                val donutProgress = holder.getView<DonutProgress>(R.id.donutProgress)
                donutProgress.setProgress(uiMessage.progress)
            }
            Message.MessageState.SENDING -> {
                holder.hideView(R.id.rc_sight_tag)
                holder.showView(R.id.flSendProgress)
                val progress = holder.getView<ProgressBar>(R.id.progress)
                progress.progress = uiMessage.progress
                holder.setText(R.id.tvProgress, uiMessage.progress.toString() + "%")
            }
            else -> {
                holder.showView(R.id.rc_sight_tag)
                holder.hideView(R.id.flSendProgress)
                holder.hideView(R.id.flDownLoadProgress)
            }
        }
    }

    /**
     * Only VideoMessage instances match, so a null content returns false.
     */
    override fun supportsContent(messageContent: MessageContent?): Boolean {
        return messageContent is VideoMessage
    }

    override fun onContentClick(
        view: View,
        contentHolder: MessageViewHolder?,
        holder: MessageViewHolder,
        content: VideoMessage,
        position: Int,
        uiMessage: UiMessage,
        listener: IViewProviderListener?,
    ) {
        val video = content as VideoMessage
        // Reports CLICK_VIDEO with the position and uiMessage, and null as the last argument.
        // Nothing is played here, so any handling of the tap happens in the listener.
        listener?.onViewClick(position, IViewClick.CLICK_VIDEO, uiMessage, null)
    }
}
