/*
 * Keeps one VoicePlayer per key, with at most one of them current at a time. play goes through
 * getOrCreatePlayer, which pauses the previous current player before switching, so starting
 * another message stops the old one. Players stay cached until disposeAll releases them all. play,
 * pause, getOrCreatePlayer and disposeAll all lock on the object.
 */
package io.token.talk.base.business.voice

import android.content.Context

import com.app.common.logger.LogUtils
import com.raldazo.im.model.messages.VoiceMessage

import java.util.concurrent.ConcurrentHashMap

object VoicePlayerManager {
    // ConcurrentHashMap for thread safety
    private val players = ConcurrentHashMap<String, VoicePlayer>()

    var currentPlayer: VoicePlayer? = null

    @Synchronized
    fun play(
        context: Context,
        key: String,
        message: VoiceMessage,
        updateListener: VoicePlayer.OnUpdateListener,
        progressListener: VoicePlayer.OnProgressUpdateListener
    ) {
        val player = getOrCreatePlayer(key)
        player.play(
            context,
            key,
            message,
            message.duration,
            updateListener,
            progressListener
        )
    }

    @Synchronized
    fun pause() {
        LogUtils.logString("VoicePlayerManager::pause")
        currentPlayer?.pause()
    }

    @Synchronized
    fun getOrCreatePlayer(key: String): VoicePlayer {
        // Asking again for the current key returns that player without pausing it.
        if (currentPlayer?.key == key) {
            return requireNotNull(currentPlayer)
        }

        currentPlayer?.pause()
        if (!players.containsKey(key)) {
            players[key] = VoicePlayer(key)
        }
        currentPlayer = players[key]
        return requireNotNull(currentPlayer)
    }

    // Releases all players and clears global resources
    @Synchronized
    fun disposeAll() {
        LogUtils.logString("VoicePlayerManager::disposeAll")
        // After this, the next play creates a fresh VoicePlayer for its key.
        players.values.forEach { it.release() }
        players.clear()
        currentPlayer = null
    }
}
