/*
 * Supplies the resolver for a completer-backed future. Kinds 0 and 1 each hand a recorder, the
 * completer and a recording record to a different static helper on Recorder. Any other kind hands
 * a VideoCapture, a session config builder and the completer to a helper on VideoCapture, with the
 * completer moved to the last position.
 */
package androidx.camera.video;

import androidx.camera.core.impl.SessionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Resolver whose target is chosen by {@code a}. */
public final class c implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final Object c;
    public final Object d;

    public c(int kind, Object first, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return Recorder.l((Recorder) this.c, completer, (Recorder.RecordingRecord) this.d);
            case 1:
                return Recorder.m((Recorder) this.c, completer, (Recorder.RecordingRecord) this.d);
            default:
                return VideoCapture.g((VideoCapture) this.c, (SessionConfig.Builder) this.d, completer);
        }
    }
}
