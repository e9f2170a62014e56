/*
 * Runs one action on a settable surface, picked by kind: 0 closes it, 1 releases one use count,
 * and any other value passes it to a static helper on SurfaceEdge.SettableSurface.
 */
package androidx.camera.core.processing;

/** Runnable whose task on a settable surface is chosen by {@code a}. */
public final class l implements Runnable {
    public final int a;
    public final SurfaceEdge.SettableSurface c;

    public l(SurfaceEdge.SettableSurface settableSurface, int i) {
        this.a = i;
        this.c = settableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                this.c.close();
                return;
            case 1:
                this.c.decrementUseCount();
                return;
            default:
                SurfaceEdge.SettableSurface.d(this.c);
                return;
        }
    }
}
