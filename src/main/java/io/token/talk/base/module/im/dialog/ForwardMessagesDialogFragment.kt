/*
 * Centered dialog that asks the user to confirm forwarding to a conversation. It shows the
 * target's avatar and title, a preview of what is being forwarded, and a text field whose contents
 * go to onSubmit. The preview comes from ForwardManager's shared state: in single mode it shows
 * the first message's content, chosen by message type; otherwise it shows a merged summary with a
 * count. show() creates the dialog through BaseDialogFragment.showDialog and then assigns
 * conversation and both callbacks, which initView() reads.
 */
package io.token.talk.base.module.im.dialog

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.common.bt.dialog.BaseCenterDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.image.ScaleType
import com.app.common.utils.DateUtils
import com.app.common.utils.DisplayUtils
import com.blankj.utilcode.util.FileUtils
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.MergeMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.business.im.message.GiveawayMessage
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.im.message.MomentMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentForwardMessagesBinding
import io.token.talk.base.module.im.message.ForwardManager

class ForwardMessagesDialogFragment :
    BaseCenterDialogFragment<DialogFragmentForwardMessagesBinding>() {
    /**
     * The target conversation; a null value leaves the nickname text empty and falls back to "" in
     * the preview.
     */
    var conversation: UIConversationInfo? = null
    /**
     * Gets the text typed into etContent as a String, which may be empty, just before the dialog
     * closes.
     */
    var onSubmit: ((Any?) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentForwardMessagesBinding {
        return DialogFragmentForwardMessagesBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The avatar view receives the conversation directly, whether or not it is null.
        binding.rivAvatar.setData(conversation)
        binding.tvNickName.text = conversation?.title ?: ""
        binding.tvCancel.setOnClick {
            onCancel?.invoke()
            dismiss()
        }
        binding.tvSubmit.setOnClick {
            onSubmit?.invoke(binding.etContent.text.toString())
            dismiss()
        }
        // Hidden by default; only the video, emoji and image branches make the media frame
        // visible.
        binding.flMediaMessage.visibility = View.GONE

        val messages = ForwardManager.forwardMessages
        val singleForward = ForwardManager.singleForward
        // Single forwarding previews the first message, otherwise a merged summary is shown
        if (singleForward) {
            // In single mode, a null or empty message list closes the dialog without setting a
            // preview.
            val info = messages?.firstOrNull() ?: run {
                dismiss()
                return
            }

            // Each type branch sets its preview and returns, so only one branch applies. Content
            // that matches no branch, or is null, ends at the conversation-title fallback at the
            // bottom.
            val content = info.message?.content
            if (content is TextMessage) {
                binding.tvContent.text = content.content.toString()
                return
            }
            if (content is MergeMessage) {
                // The title is shown followed by a single trailing space.
                val titleContent = "${content.title} "
                binding.tvContent.text = titleContent
                return
            }

            if (content is VideoMessage) {
                binding.tvContent.visibility = View.GONE
                binding.flMediaMessage.visibility = View.VISIBLE

                binding.ivPlay.visibility = View.VISIBLE
                binding.tvDuration.visibility = View.VISIBLE
                // The duration is converted to Long before formatting.
                binding.tvDuration.text = DateUtils.formatVideoDuration(content.duration.toLong())
                // Unlike the emoji and image branches, this call passes a third argument of 180f.
                // The returned pair is in dp and is turned into pixels below.
                val rate = ImageLoadUtils.computeImageSize(
                    content.width.toFloat(),
                    content.height.toFloat(),
                    180f
                )
                // The cast requires flMediaMessage to sit inside a LinearLayout; with any other
                // parent it throws.
                val params = binding.flMediaMessage.layoutParams as LinearLayout.LayoutParams
                params.width = DisplayUtils.dp2px(rate.first)
                params.height = DisplayUtils.dp2px(rate.second)
                binding.flMediaMessage.layoutParams = params

                // Source order: snapshotLocalPath if non-empty and the file exists, then
                // snapshotUrl, then localPath under the same check, then url.
                val url = if (!TextUtils.isEmpty(content.snapshotLocalPath)
                    && FileUtils.isFileExists(content.snapshotLocalPath)
                ) content.snapshotLocalPath
                else if (!TextUtils.isEmpty(content.snapshotUrl)) content.snapshotUrl
                else if (!TextUtils.isEmpty(content.localPath)
                    && FileUtils.isFileExists(content.localPath)
                ) content.localPath
                else content.url
                // FIT_XY is set first and then decided again. If both frame sides are positive,
                // FIT_XY stays; if either is 0 (for example a 0 x 300 frame), CENTER_CROP replaces
                // it.
                ImageLoadBuilder.create(mActivity, url, binding.rivImage).apply {
                    errorRes = R.mipmap.icon_fail_default
                    placeholderRes = R.color.picture_color_20
                    scaleType(ScaleType.FIT_XY)
                    if (params.width > 0 && params.height > 0) {
                        scaleType = ScaleType.FIT_XY
                    } else {
                        scaleType(ScaleType.CENTER_CROP)
                    }
                }.apply { ImageLoadUtils.load2(this) }
                return
            }

            if (content is VoiceMessage) {
                binding.tvContent.text = mActivity.getString(R.string.message_content_voice)
                return
            }

            if (content is EmojiMessage) {
                binding.flMediaMessage.visibility = View.VISIBLE
                binding.tvContent.visibility = View.GONE
                val rate = ImageLoadUtils.computeImageSize(content.width.toFloat(), content.height.toFloat())
                val params = binding.flMediaMessage.layoutParams as LinearLayout.LayoutParams
                params.width = DisplayUtils.dp2px(rate.first)
                params.height = DisplayUtils.dp2px(rate.second)
                binding.flMediaMessage.layoutParams = params

                val url = content.url
                ImageLoadBuilder.create(mActivity, url, binding.rivImage).apply {
                    errorRes = R.mipmap.icon_fail_default
                    placeholderRes = R.color.picture_color_20
                    scaleType(ScaleType.FIT_XY)
                    // The requested load size is half the frame's pixel size; for example, a 400 x
                    // 300 px frame asks for a 200 x 150 image.
                    width = params.width / 2
                    height = params.height / 2
                    if (params.width > 0 && params.height > 0) {
                        scaleType = ScaleType.FIT_XY
                    } else {
                        scaleType(ScaleType.CENTER_CROP)
                    }
                }.apply { ImageLoadUtils.load2(this) }
                return
            }

            if (content is ImageMessage) {
                binding.flMediaMessage.visibility = View.VISIBLE
                binding.tvContent.visibility = View.GONE
                val rate = ImageLoadUtils.computeImageSize(content.width.toFloat(), content.height.toFloat())
                val params = binding.flMediaMessage.layoutParams as LinearLayout.LayoutParams
                params.width = DisplayUtils.dp2px(rate.first)
                params.height = DisplayUtils.dp2px(rate.second)
                binding.flMediaMessage.layoutParams = params
                // Source order: localPath, then thumbnailLocalPath (both only when non-empty and
                // the file exists), then thumbnailUrl, then url.
                val url = if (!TextUtils.isEmpty(content.localPath)
                    && FileUtils.isFileExists(content.localPath)
                ) content.localPath
                else if (!TextUtils.isEmpty(content.thumbnailLocalPath)
                    && FileUtils.isFileExists(content.thumbnailLocalPath)
                ) content.thumbnailLocalPath
                else if (!TextUtils.isEmpty(content.thumbnailUrl)) content.thumbnailUrl
                else content.url
                ImageLoadBuilder.create(mActivity, url, binding.rivImage).apply {
                    errorRes = R.mipmap.icon_fail_default
                    placeholderRes = R.color.picture_color_20
                    scaleType(ScaleType.FIT_XY)
                    // As in the emoji branch, the image is loaded at half the frame's pixel size.
                    width = params.width / 2
                    height = params.height / 2
                    if (params.width > 0 && params.height > 0) {
                        scaleType = ScaleType.FIT_XY
                    } else {
                        scaleType(ScaleType.CENTER_CROP)
                    }
                }.apply { ImageLoadUtils.load2(this) }
                return
            }

            if (content is MomentMessage) {
                // The moment label is wrapped in square brackets.
                binding.tvContent.text = "[${mActivity.getString(R.string.moment)}]"
                return
            }

            if (content is GiveawayMessage) {
                // Giveaway and link messages only get a fixed label, not a preview of their
                // content.
                binding.tvContent.text = mActivity.getString(R.string.message_content_giveaway)
                return
            }

            if (content is LinkMessage) {
                binding.tvContent.text = mActivity.getString(R.string.message_content_link)
                return
            }

            // This is the fallback for any content type not handled above: it shows the target
            // conversation's title, or "" when it is null.
            binding.tvContent.text = conversation?.title ?: ""
        } else {
            // The format string receives the combined-forwarding label,
            // ForwardManager.forwardTitle and the message count. When messages is null, the count
            // becomes the text "null", because a null value is converted with toString().
            binding.tvContent.text = mActivity.getString(
                R.string.forward_message_content,
                mActivity.getString(R.string.combine_forwarding),
                ForwardManager.forwardTitle,
                messages?.size.toString()
            )
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            item: UIConversationInfo,
            onSubmit: ((Any?) -> Unit)?,
            onCancel: (() -> Unit)?
        ) {
            // The returned dialog is cast to this class so that its fields can be set; the fields
            // are assigned after showDialog returns.
            val dialog = BaseDialogFragment.showDialog(
                activity,
                ForwardMessagesDialogFragment::class.java
            ) as ForwardMessagesDialogFragment
            dialog.conversation = item
            dialog.onSubmit = onSubmit
            dialog.onCancel = onCancel
        }
    }
}
