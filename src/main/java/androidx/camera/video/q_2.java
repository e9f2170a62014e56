/*
 * Wraps a one-argument call picked by kind: 0 targets a Recorder$SetupVideoTask$1, 1 targets a
 * VideoEncoderSession, 2 passes an Encoder to a Recorder helper, and any other value targets a
 * VideoCapture. The stored object must match the kind, or run throws ClassCastException.
 */
package androidx.camera.video;

import androidx.camera.video.internal.encoder.Encoder;

/** Runnable with one argument whose task is chosen by {@code a}. */
public final class q_2 implements Runnable {
    public final int a;
    public final Object c;

    public q_2(Object obj, int i) {
        this.a = i;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                Recorder$SetupVideoTask$1.a((Recorder$SetupVideoTask$1) this.c);
                return;
            case 1:
                VideoEncoderSession.d((VideoEncoderSession) this.c);
                return;
            case 2:
                Recorder.c((Encoder) this.c);
                return;
            default:
                VideoCapture.e((VideoCapture) this.c);
                return;
        }
    }
}
