/*
 * A LifecycleEventObserver that hands each event, with its owner, to a static function chosen by
 * kind. The stored target is cast on every call, so its type must match the kind.
 */
package androidx.lifecycle;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class g implements LifecycleEventObserver {
    public final Object c;
    public final int a;

    public g(Object target, int kind) {
        this.a = kind;
        this.c = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (a) {
            case 0:
                LifecycleKt$eventFlow$1.b((ProducerScope) c, source, event);
                return;
            // Any nonzero kind needs a MutableStateFlow target, while kind 0 needs a
            // ProducerScope; otherwise the cast throws ClassCastException.
            default:
                Lifecycle.a((MutableStateFlow) c, source, event);
                return;
        }
    }
}
