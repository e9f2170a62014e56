/*
 * Releases a MediaPlayer when it reports an error; returning true marks the error handled, so no
 * completion callback follows.
 */
package app.redpacket;

import android.media.MediaPlayer;

public final class PlayerReleaseOnErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.release();
        return true;
    }
}
