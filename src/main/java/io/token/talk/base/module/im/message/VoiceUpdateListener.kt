/*
 * Shows voice player state changes on the row of the playing message. It finds the row whose
 * messageId equals the player key and sets isPlaying and the message state. It then resets
 * playTime to the message's full duration and asks listener to redraw the row. Keys with no row
 * are ignored.
 */
package io.token.talk.base.module.im.message

import com.app.common.logger.LogUtils
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.voice.VoicePlayer
import io.token.talk.base.business.voice.VoicePlayerManager
import io.token.talk.base.module.im.message.bean.UiMessage

class VoiceUpdateListener(
    private val viewModel: MessageViewModel,
    private val uiMessage: UiMessage,
    private val voiceMessage: VoiceMessage
) : VoicePlayer.OnUpdateListener {
    override fun onUpdated(key: String?, status: VoicePlayer.Status) {
        LogUtils.logObject("onUpdated::state=$status")
        val index = viewModel.adapter?.items?.indexOfFirst {
            key == it.message?.messageId
        } ?: -1
        if (index >= 0) {
            uiMessage.isPlaying = status == VoicePlayer.Status.PLAYING
            when (status) {
                VoicePlayer.Status.PLAYING -> {
                    uiMessage.message?.state = Message.MessageState.SENT
                }

                VoicePlayer.Status.PAUSED -> {
                    uiMessage.message?.state = Message.MessageState.SENT
                }

                // UPLOADING is set only when this key belongs to the player that
                // VoicePlayerManager holds as current, read under a lock on its class; otherwise
                // the state stays as it was.
                VoicePlayer.Status.PREPARING -> {
                    // Key of the player that is currently active
                    val currentKey = synchronized(VoicePlayerManager::class.java) {
                        LogUtils.logString("VoicePlayerManager::getCurrentKey")
                        VoicePlayerManager.currentPlayer?.key
                    }
                    if (currentKey == key) {
                        uiMessage.message?.state = Message.MessageState.UPLOADING
                    }
                }

                VoicePlayer.Status.STOPPED -> {
                    uiMessage.message?.state = Message.MessageState.SENT
                }
            }

            // Every state change resets playTime to the full duration; VoiceProgressListener
            // overwrites it during playback.
            uiMessage.playTime = voiceMessage.duration
            viewModel.listener?.onUpdateMessage(index, uiMessage)
        }
    }
}
