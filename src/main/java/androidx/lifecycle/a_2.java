/*
 * A Runnable that picks its work by kind: kinds 0 and 1 pass the stored target to two different
 * static ComputableLiveData methods, and every other kind uses a ProcessLifecycleOwner method.
 */
package androidx.lifecycle;

public final class a_2 implements Runnable {
    public final int a;
    public final Object c;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ComputableLiveData.a((ComputableLiveData) c);
                return;
            case 1:
                ComputableLiveData.b((ComputableLiveData) c);
                return;
            // Any kind other than 0 or 1 lands here, so the target must be a ProcessLifecycleOwner
            // or the cast throws ClassCastException.
            default:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) c);
                return;
        }
    }
}
