package app.redpacket;

import android.media.MediaPlayer;

import io.token.talk.base.module.im.tools.redpacket.PacketDialogFragment;

public final class PlayerReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PacketDialogFragment.Companion companion = PacketDialogFragment.Companion;
        // Releases the player after one playback, so it cannot be reused afterwards.
        mediaPlayer.release();
    }
}
