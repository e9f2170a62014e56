/*
 * Holds a target and two ints for a later call. When run, kind 0 passes them to a static helper on
 * SurfaceEdge and any other kind passes them to one on CameraController.
 */
package androidx.camera.core.processing;

import androidx.camera.view.CameraController;

/** Runnable taking two int arguments whose task is chosen by {@code a}. */
public final class n implements Runnable {
    public final int a;
    public final Object e;
    public final int c;
    public final int d;

    /**
     * Kind comes last in this argument list, and the target must match it, or run throws
     * ClassCastException.
     */
    public n(Object target, int first, int second, int kind) {
        this.a = kind;
        this.e = target;
        this.c = first;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                SurfaceEdge.c((SurfaceEdge) this.e, this.c, this.d);
                return;
            default:
                CameraController.c((CameraController) this.e, this.c, this.d);
                return;
        }
    }
}
