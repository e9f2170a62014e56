package io.token.talk.base.business.voice

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.voice.VoicePlayerCompletionListener
import app.voice.VoicePlayerErrorListener
import com.raldazo.im.model.messages.VoiceMessage
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Plays one voice message at a time for its key, reporting status changes and, while playing,
 * the position every 200 ms.
 */
class VoicePlayer(val key: String) {

    enum class Status { PREPARING, PLAYING, PAUSED, STOPPED }

    interface OnUpdateListener {
        fun onUpdated(key: String?, status: Status)
    }

    interface OnProgressUpdateListener {
        fun onProgressUpdated(key: String?, status: Status, position: Int, duration: Int)
    }

    var status: Status = Status.STOPPED
        private set

    private var player: MediaPlayer? = null
    private var updateListener: OnUpdateListener? = null
    private var progressListener: OnProgressUpdateListener? = null
    private var duration = 0

    /**
     * Starts the message from its local file, else its url; playing the same message again
     * pauses it, and a paused one resumes.
     */
    fun play(
        context: Context,
        key: String,
        message: VoiceMessage,
        duration: Int,
        updateListener: OnUpdateListener,
        progressListener: OnProgressUpdateListener
    ) {
        this.updateListener = updateListener
        this.progressListener = progressListener
        this.duration = duration
        when (status) {
            Status.PLAYING -> pause()
            Status.PAUSED -> {
                player?.start()
                setStatus(Status.PLAYING)
            }
            else -> {
                release()
                val local = message.localPath
                val source = if (!local.isNullOrEmpty() && File(local).exists()) local else message.url
                setStatus(Status.PREPARING)
                player = MediaPlayer().apply {
                    setOnCompletionListener(VoicePlayerCompletionListener(this@VoicePlayer))
                    setOnErrorListener(VoicePlayerErrorListener(this@VoicePlayer))
                    setOnPreparedListener {
                        it.start()
                        setStatus(Status.PLAYING)
                    }
                    setDataSource(source)
                    prepareAsync()
                }
                ticker.scheduleAtFixedRate({
                    mainHandler.post { if (status == Status.PLAYING) notifyProgress(currentPosition()) }
                }, 200, 200, TimeUnit.MILLISECONDS)
            }
        }
    }

    fun pause() {
        if (status == Status.PLAYING) {
            player?.pause()
            setStatus(Status.PAUSED)
        }
    }

    /** Current position in ms, 0 when nothing is loaded. */
    fun currentPosition(): Int = player?.currentPosition ?: 0

    fun notifyProgress(position: Int) {
        progressListener?.onProgressUpdated(key, status, position, duration)
    }

    /** Called on completion or error: back to the start, stopped. */
    fun onPlayFinished() {
        release()
    }

    /** Stops playback and frees the media player. */
    fun release() {
        ticker.cancelAll()
        player?.release()
        player = null
        if (status != Status.STOPPED) setStatus(Status.STOPPED)
    }

    private fun setStatus(status: Status) {
        this.status = status
        updateListener?.onUpdated(key, status)
    }

    companion object {
        /** Shared by all players; only one plays at a time. */
        private val mainHandler = Handler(Looper.getMainLooper())
        private val ticker = ClearableScheduledExecutorService()
    }
}
