package androidx.camera.core.processing;

import androidx.camera.core.impl.DeferrableSurface;

/** Runnable that either closes a surface or releases one use of it, chosen by {@code a}. */
public final class m_2 implements Runnable {
    public final int a;
    public final DeferrableSurface c;

    public m_2(DeferrableSurface deferrableSurface, int i) {
        this.a = i;
        this.c = deferrableSurface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 closes the surface. Every other value only releases one use, so a wrong kind
        // turns a close into a decrement.
        switch (this.a) {
            case 0:
                this.c.close();
                return;
            default:
                this.c.decrementUseCount();
                return;
        }
    }
}
