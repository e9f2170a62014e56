/*
 * Consumes one value together with two stored objects. Kind 0 passes media store output options, a
 * context and the received Uri to a RecordingRecord helper. Any other kind passes a recorder, a
 * completer and the received Throwable to a Recorder helper.
 */
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

/** Consumer whose handling is chosen by {@code a}. */
public final class l implements Consumer<Object> {
    public final int a;
    public final Object c;
    public final Object d;

    public l(int kind, Object first, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.d((MediaStoreOutputOptions) this.c, (Context) this.d, (Uri) obj);
                return;
            default:
                Recorder.d((Recorder) this.c, (CallbackToFutureAdapter.Completer) this.d, (Throwable) obj);
                return;
        }
    }
}
