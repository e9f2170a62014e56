/*
 * Holds no target object. Kind 0 hands the received Uri to a static RecordingRecord helper, and
 * any other kind hands the received video spec builder to a static Recorder helper.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

/** Consumer whose handling is chosen by {@code a}. */
public final class o implements Consumer<Object> {
    public final int a;

    public o(int i) {
        this.a = i;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.c((Uri) obj);
                return;
            default:
                Recorder.i((VideoSpec.Builder) obj);
                return;
        }
    }
}
