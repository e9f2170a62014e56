/*
 * Renders a voice chat message as a bubble whose width grows with the recording's duration, with a
 * duration label and a play icon that animates while uiMessage reports playback. Own messages use
 * the send icon aligned to the end. Received messages use the receive icon aligned to the start
 * and also toggle a download indicator and a status dot held in contentHolder. These depend on the
 * message state and on whether the audio file exists at localPath. Taps are passed to the listener
 * as CLICK_VOICE.
 */
package io.token.talk.base.module.im.message.provider

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.common.utils.DisplayUtils
import com.blankj.utilcode.util.FileUtils
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemVoiceMessageBinding
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class VoiceMessageItemProvider : BaseMessageItemProvider<VoiceMessage>() {

    override fun createContentViewHolder(parent: FrameLayout?): MessageViewHolder {
        val binding = ImItemVoiceMessageBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }

    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: VoiceMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val voiceMessage: VoiceMessage = content as VoiceMessage
        val context: Context = holder.context
        val llVoiceContent = holder.getView<LinearLayout>(R.id.llVoiceContent)
        // Width in dp is 70 plus 130 per 60 seconds. For example, 0s gives 70dp, 30s gives 135dp
        // and 60s gives 200dp. The value is not clamped, so 120s gives 330dp.
        var width = 70f + voiceMessage.duration.toDouble() / 60 * 130
        llVoiceContent.layoutParams.width = DisplayUtils.dp2px(
            width
                .toFloat()
        )
        llVoiceContent.gravity =
            if (isSelfMessage(uiMessage)) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL
        val tvDuration = holder.getView<TextView>(R.id.tvDuration)
        // Shows the duration followed by a double-quote mark, for example 12 becomes 12".
        tvDuration.text = String.format("%s\"", voiceMessage.duration)
        val layoutParams = tvDuration.layoutParams as LinearLayout.LayoutParams
        val ivVoicePlay2 = holder.getView<ImageView>(R.id.ivVoicePlay2)
        val ivVoicePlay = holder.getView<ImageView>(R.id.ivVoicePlay)
        if (isSelfMessage(uiMessage)) {
            // For the sender's own messages, the status dot and the download indicator are hidden
            // on every bind.
            contentHolder.hideView(R.id.ivMessageStatus)
            contentHolder.hideView(R.id.llDownLoad)
            // setMarginEnd takes pixels, and 12 is passed as is, without dp2px.
            layoutParams.setMarginEnd(12)
            holder.showView(R.id.ivVoicePlay2)
            holder.hideView(R.id.ivVoicePlay)
            val animationDrawable =
                ContextCompat.getDrawable(context, R.drawable.im_an_voice_send)
            if (uiMessage != null && uiMessage.isPlaying) {
                // The drawable is replaced only when the view does not already hold an
                // AnimationDrawable. A rebind during playback therefore leaves the running
                // animation alone instead of restarting it.
                if (ivVoicePlay2.drawable !is AnimationDrawable) {
                    ivVoicePlay2.setImageDrawable(animationDrawable)
                    (ivVoicePlay2.drawable as AnimationDrawable).start()
                }
                // While playing, the label shows playTime instead of the total duration.
                tvDuration.text = String.format("%s\"", uiMessage.playTime)
            } else {
                // Setting the static icon replaces any AnimationDrawable, so the next playing bind
                // installs and starts a fresh animation.
                holder.setImageResource(R.id.ivVoicePlay2, R.mipmap.icon_im_voice_send_play3)
            }
        } else {
            layoutParams.setMarginStart(12)
            holder.showView(R.id.ivVoicePlay)
            holder.hideView(R.id.ivVoicePlay2)
            // The received path mirrors the sent one, using ivVoicePlay and the receive animation.
            val animationDrawable =
                ContextCompat.getDrawable(context, R.drawable.im_an_voice_receive)
            if (uiMessage != null && uiMessage.isPlaying) {
                if (ivVoicePlay.drawable !is AnimationDrawable) {
                    ivVoicePlay.setImageDrawable(animationDrawable)
                    (ivVoicePlay.drawable as AnimationDrawable).start()
                }
                tvDuration.text = String.format("%s\"", uiMessage.playTime)
            } else {
                holder.setImageResource(R.id.ivVoicePlay, R.mipmap.icon_im_voice_receive_play3)
            }
            // For received messages, UPLOADING shows only the download indicator and stops. After
            // that, the status dot is hidden when the file at localPath exists and shown
            // otherwise.
            if (uiMessage?.message?.state == Message.MessageState.UPLOADING) {
                contentHolder.hideView(R.id.ivMessageStatus)
                contentHolder.showView(R.id.llDownLoad)
                return
            }
            // Clears a download indicator that an earlier UPLOADING bind of this view may have
            // left visible.
            contentHolder.hideView(R.id.llDownLoad)
            if (FileUtils.isFileExists(voiceMessage.localPath)) {
                contentHolder.hideView(R.id.ivMessageStatus)
                return
            }
            contentHolder.showView(R.id.ivMessageStatus)
        }
    }

    override fun supportsContent(messageContent: MessageContent?): Boolean {
        // Only VoiceMessage instances match, so a null content returns false.
        return messageContent is VoiceMessage
    }

    override fun onContentClick(
        view: View,
        contentHolder: MessageViewHolder?,
        holder: MessageViewHolder,
        content: VoiceMessage,
        position: Int,
        uiMessage: UiMessage,
        listener: IViewProviderListener?,
    ) {
        val voiceMessage = content as VoiceMessage
        // Reports CLICK_VOICE with the position and uiMessage. Starting or stopping playback, and
        // setting isPlaying and playTime for later binds, is left to the listener.
        listener?.onViewClick(position, IViewClick.CLICK_VOICE, uiMessage, null)
    }

    override fun isRedPacket() = true
}
