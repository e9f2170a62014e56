/*
 * Treats a MediaPlayer error like the end of playback by calling the VoicePlayer's onPlayFinished.
 * Returning true marks the error handled, so MediaPlayer does not also call its completion
 * listener, and the finish step runs once.
 */
package app.voice;

import android.media.MediaPlayer;

import io.token.talk.base.business.voice.VoicePlayer;

public final class VoicePlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VoicePlayer player;

    public VoicePlayerErrorListener(VoicePlayer voicePlayer) {
        this.player = voicePlayer;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.player.onPlayFinished();
        return true;
    }
}
