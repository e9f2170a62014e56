/*
 * Updates a voice row's remaining play time while the player reports progress, only for rows still
 * in the list.
 */
package io.token.talk.base.module.im.message

import com.app.common.logger.LogUtils
import io.token.talk.base.business.voice.VoicePlayer
import io.token.talk.base.module.im.message.bean.UiMessage

class VoiceProgressListener(private val uiMessage: UiMessage, private val viewModel: MessageViewModel) :
    VoicePlayer.OnProgressUpdateListener {
    override fun onProgressUpdated(key: String?, status: VoicePlayer.Status, position: Int, duration: Int) {
        LogUtils.logObject("onProgressUpdated::state=${uiMessage.message?.state}")
        val index = viewModel.adapter?.items?.indexOfFirst {
            key == it.message?.messageId
        } ?: -1
        if (index >= 0) {
            // Only position is divided by 1000: duration 10 and position 4500 give 10 - 4 = 6.
            uiMessage.playTime = duration - position / 1000
            viewModel.listener?.onUpdateMessage(index, uiMessage)
        }
    }
}
