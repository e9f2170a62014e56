/*
 * Bridges a callback-style completer into a future. It forwards the completer, together with the
 * stored object, to a static helper on SurfaceEdge.SettableSurface for kind 0 or on
 * SurfaceOutputImpl for any other kind, and returns whatever that helper returns.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Resolver whose target is chosen by {@code a}. */
public final class o implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final Object c;

    public o(Object obj, int i) {
        this.a = i;
        this.c = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return SurfaceEdge.SettableSurface.e((SurfaceEdge.SettableSurface) this.c, completer);
            default:
                return SurfaceOutputImpl.a((SurfaceOutputImpl) this.c, completer);
        }
    }
}
