/*
 * Reacts to the grab request. On success (mode 0) it plays packet_open.mp3 from the app assets,
 * then after a 500 ms countdown runs PacketDialogAction mode 4 to open the detail page. On failure
 * it only cancels the opening animation.
 */
package app.redpacket

import android.media.AudioAttributes
import android.media.MediaPlayer
import io.token.talk.base.business.network.request.HttpFail
import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.module.im.tools.redpacket.PacketDialogFragment

class PacketDialogCallback(val fragment: PacketDialogFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val mediaPlayer = MediaPlayer()

                try {
                    val afd = fragment.mActivity.assets.openFd("packet_open.mp3")
                    // The start offset and length are passed because an asset file descriptor
                    // covers a region of a larger file, not a whole file.
                    mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    afd.close()

                    // 设置音频属性
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                    mediaPlayer.setAudioAttributes(audioAttributes)

                    // 设置播放完成监听器
                    mediaPlayer.setOnCompletionListener(PlayerReleaseOnCompletionListener())

                    // 设置错误监听器
                    mediaPlayer.setOnErrorListener(PlayerReleaseOnErrorListener())

                    mediaPlayer.prepare()

                    mediaPlayer.start()
                } catch (e: Exception) {
                    // Any failure while loading, preparing or starting releases the player; the
                    // countdown below still runs, so the dialog moves on without sound.
                    mediaPlayer.release()
                }
                TimerCountdownFinish(fragment.TAG, 500L, PacketDialogAction(fragment, 4)).start()
            }
            else -> {
                val fail = result as HttpFail
                fragment.cancelAnimation()
            }
        }
    }

}
