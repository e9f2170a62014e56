package androidx.camera.core.processing;

/** Runnable whose task on a {@link SurfaceEdge} is chosen by {@code a}. */
public final class k_2 implements Runnable {
    public final int a;
    public final SurfaceEdge c;

    public k_2(SurfaceEdge surfaceEdge, int i) {
        this.a = i;
        this.c = surfaceEdge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 calls SurfaceEdge.a and every other value calls SurfaceEdge.b on the same edge.
        switch (this.a) {
            case 0:
                SurfaceEdge.a(this.c);
                return;
            default:
                SurfaceEdge.b(this.c);
                return;
        }
    }
}
