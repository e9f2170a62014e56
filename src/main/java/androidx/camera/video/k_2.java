/*
 * Receives a single value and passes it, with the one stored object, to a static helper picked by
 * kind. Kinds 0, 1 and 3 expect a Uri, kind 2 expects a surface request result, and any other
 * value expects a video spec builder, which is paired with a stored quality selector.
 */
package androidx.camera.video;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/** Consumer whose handling is chosen by {@code a}. */
public final class k_2 implements Consumer<Object> {
    public final int a;
    public final Object c;

    /**
     * The stored object must be the type its kind casts to, or accept throws ClassCastException.
     */
    public k_2(Object obj, int i) {
        this.a = i;
        this.c = obj;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                Recorder.RecordingRecord.e((MediaStoreOutputOptions) this.c, (Uri) obj);
                return;
            case 1:
                Recorder.RecordingRecord.h((ParcelFileDescriptor) this.c, (Uri) obj);
                return;
            case 2:
                VideoEncoderSession.a((VideoEncoderSession) this.c, (SurfaceRequest.Result) obj);
                return;
            case 3:
                Recorder.e((Recorder) this.c, (Uri) obj);
                return;
            default:
                Recorder.Builder.a((QualitySelector) this.c, (VideoSpec.Builder) obj);
                return;
        }
    }
}
