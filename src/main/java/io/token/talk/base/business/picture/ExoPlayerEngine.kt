/*
 * Plugs media3 into the picture selector's video preview. The selector creates a PlayerView with
 * onCreateVideoPlayer. The first onStarPlayer builds an ExoPlayer, attaches it to that view and
 * registers the shared state listener, which forwards ready, buffering, ended and error to every
 * registered OnPlayerListener. Detaching from the window releases the player and clears it, so the
 * next start builds a fresh one.
 */
package io.token.talk.base.business.picture

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPlayerListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Video player engine of the picture selector's preview, on media3 ExoPlayer.
 */
class ExoPlayerEngine : VideoPlayerEngine<PlayerView> {
    /**
     * Copy-on-write, so a listener may add or remove listeners during a forEach callback without a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<OnPlayerListener>()

    // Reports the player's states to the selector's listeners
    private val stateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // STATE_IDLE is not forwarded.
                Player.STATE_READY -> listeners.forEach { it.onPlayerReady() }
                Player.STATE_BUFFERING -> listeners.forEach { it.onPlayerLoading() }
                Player.STATE_ENDED -> listeners.forEach { it.onPlayerEnd() }
            }
        }

        override fun onPlayerError(error: PlaybackException) = listeners.forEach { it.onPlayerError() }
    }

    /**
     * The built-in controller is off, so the view shows no playback controls.
     */
    override fun onCreateVideoPlayer(context: Context): View = PlayerView(context).apply { useController = false }

    // Plays the media from its path or content uri
    override fun onStarPlayer(player: PlayerView, media: LocalMedia) {
        // A player already attached is reused, so the state listener is added only once per
        // player.
        val exo = player.player ?: ExoPlayer.Builder(player.context).build().also {
            it.addListener(stateListener)
            player.player = it
        }
        val path = media.availablePath
        exo.setMediaItem(MediaItem.fromUri(if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path))))
        exo.prepare()
        exo.play()
    }

    override fun onResume(player: PlayerView) {
        player.player?.play()
    }

    override fun onPause(player: PlayerView) {
        player.player?.pause()
    }

    /**
     * False when no player is attached.
     */
    override fun isPlaying(player: PlayerView) = player.player?.isPlaying == true

    override fun addPlayListener(l: OnPlayerListener) {
        listeners.add(l)
    }

    override fun removePlayListener(l: OnPlayerListener) {
        listeners.remove(l)
    }

    override fun onPlayerAttachedToWindow(player: PlayerView) {}

    // Leaving the window ends playback
    override fun onPlayerDetachedFromWindow(player: PlayerView) = destroy(player)

    override fun destroy(player: PlayerView) {
        // The player is released and then nulled, so later resume, pause or isPlaying calls do
        // nothing or return false.
        player.player?.release()
        player.player = null
    }
}
