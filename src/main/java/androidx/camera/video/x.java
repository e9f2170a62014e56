/*
 * Serves two roles from one stored object. As a resolver it passes the completer to one of two
 * VideoEncoderSession helpers, picked by kind 0 or any other value. As a transformation listener
 * it ignores kind and forwards each update to a Recorder helper, so the stored object must be a
 * Recorder when it is used that way.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Resolver and transformation listener whose target is chosen by {@code a}. */
public final class x implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    public final int a;
    public final Object c;

    public x(Object obj, int i) {
        this.a = i;
        this.c = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return VideoEncoderSession.c((VideoEncoderSession) this.c, completer);
            default:
                return VideoEncoderSession.e((VideoEncoderSession) this.c, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        Recorder.o((Recorder) this.c, transformationInfo);
    }
}
