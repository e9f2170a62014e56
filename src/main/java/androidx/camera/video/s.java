/*
 * Carries up to six arguments for one deferred call picked by kind. Kind 0 hands a VideoCapture, a
 * surface edge, a camera, a capture config, a timebase and the flag to a static VideoCapture
 * helper. Any other kind hands an event dispatcher, a listener, load info, load data, an
 * IOException and the flag to a static helper on MediaSourceEventListener.EventDispatcher.
 */
package androidx.camera.video;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.video.impl.VideoCaptureConfig;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;
import java.io.Serializable;

/** Runnable with several arguments whose task is chosen by {@code a}. */
public final class s implements Runnable {
    public final int a;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    /**
     * Its declared type is Serializable, and run casts it to Timebase for kind 0 and to
     * IOException for any other kind.
     */
    public final Serializable i;
    public final boolean c;

    public s(Object first, Object second, Object third, Object fourth, Serializable serializable, boolean flag, int kind) {
        this.a = kind;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.i = serializable;
        this.c = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                VideoCapture.a((VideoCapture) this.d, (SurfaceEdge) this.e, (CameraInternal) this.f, (VideoCaptureConfig) this.g, (Timebase) this.i, this.c);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.d, (MediaSourceEventListener) this.e, (LoadEventInfo) this.f, (MediaLoadData) this.g, (IOException) this.i, this.c);
                return;
        }
    }
}
