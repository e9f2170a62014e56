/*
 * Runs one deferred call on two stored objects, picked by kind, with 0 to 4 matched explicitly and
 * every other value going to the last case. The first object is the target, or an Executor for
 * kind 3. The second is the argument: an event, a session config builder, a Surface, a Runnable, a
 * source state or a deferrable surface.
 */
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import java.util.concurrent.Executor;

/** Runnable with two arguments whose task is chosen by {@code a}. */
public final class n implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;

    /**
     * Kind comes first in this constructor, unlike the runnables in this package that take it
     * last.
     */
    public n(int kind, Object first, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.f((Recorder.RecordingRecord) this.c, (VideoRecordEvent) this.d);
                return;
            case 1:
                VideoCapture$2.a((VideoCapture$2) this.c, (SessionConfig.Builder) this.d);
                return;
            case 2:
                VideoEncoderSession.b((VideoEncoderSession) this.c, (Surface) this.d);
                return;
            case 3:
                Recorder.p((Executor) this.c, (Runnable) this.d);
                return;
            case 4:
                Recorder.g((Recorder) this.c, (VideoOutput.SourceState) this.d);
                return;
            default:
                VideoCapture.d((VideoCapture) this.c, (DeferrableSurface) this.d);
                return;
        }
    }
}
