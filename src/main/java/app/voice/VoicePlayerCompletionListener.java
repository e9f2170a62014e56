/*
 * Forwards a MediaPlayer's completion to the VoicePlayer's onPlayFinished step. The MediaPlayer
 * argument is ignored, so the listener acts the same for whichever player it is attached to.
 */
package app.voice;

import android.media.MediaPlayer;

import io.token.talk.base.business.voice.VoicePlayer;

public final class VoicePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoicePlayer player;

    public VoicePlayerCompletionListener(VoicePlayer voicePlayer) {
        this.player = voicePlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.player.onPlayFinished();
    }
}
