/*
 * Logs each MediaRecorder error at debug level with its what and extra codes and takes no other
 * action.
 */
package app.voice;

import android.media.MediaRecorder;

import com.app.common.logger.LogUtils;

public final class MediaRecorderErrorListener implements MediaRecorder.OnErrorListener {
    @Override // android.media.MediaRecorder.OnErrorListener
    public final void onError(MediaRecorder mr, int i, int i2) {
        LogUtils.d("MediaRecorder onError what:" + i + " extra:" + i2);
    }
}
