/*
 * Defers a call with three stored arguments. Kind 0 passes a setup task, a surface request and a
 * timebase to a helper on Recorder.SetupVideoTask. Any other kind passes an AtomicBoolean, a
 * session config builder and a capture callback to a helper on VideoCapture.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runnable with three arguments whose task is chosen by {@code a}. */
public final class p implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Kind is the second constructor argument, placed between the first object and the other two.
     */
    public p(Object first, int kind, Object second, Object third) {
        this.a = kind;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                Recorder.SetupVideoTask.a((Recorder.SetupVideoTask) this.c, (SurfaceRequest) this.d, (Timebase) this.e);
                return;
            default:
                VideoCapture.f((AtomicBoolean) this.c, (SessionConfig.Builder) this.d, (CameraCaptureCallback) this.e);
                return;
        }
    }
}
