/*
 * A Function0 that picks one of two static calls by kind and returns that call's result; kind 0
 * needs a CoroutineLiveData target.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    public final int a;
    public final Object c;

    public b_2(Object target, int kind) {
        this.a = kind;
        this.c = target;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return CoroutineLiveData.a((CoroutineLiveData) c);
            // Every nonzero kind, negatives included, needs a ViewModelStoreOwner target.
            default:
                return SavedStateHandlesProvider.a((ViewModelStoreOwner) c);
        }
    }
}
