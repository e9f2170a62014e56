/*
 * A Function1 bound to one MediatorLiveData that passes each argument, together with that source,
 * to one of three static functions chosen by kind, and returns that function's result.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public final MediatorLiveData c;
    public final int a;

    public c(MediatorLiveData source, int kind) {
        this.a = kind;
        this.c = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (a) {
            case 0:
                return CoroutineLiveDataKt$addDisposableSource$2.a(c, obj);
            case 1:
                return Transformations.c(c, obj);
            // Kinds other than 0 and 1, negatives included, reach this branch.
            default:
                return Transformations$switchMap$2.a(c, obj);
        }
    }
}
