/*
 * Frees a MediaPlayer once its playback completes; after release that player cannot be reused.
 */
package app.redpacket;

import android.media.MediaPlayer;

public final class PlayerReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
