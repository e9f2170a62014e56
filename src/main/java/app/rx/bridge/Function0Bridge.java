/*
 * Adapts one Kotlin Function0 to two callers. As a swipe-to-refresh listener it runs the function
 * and discards the result. As an RxJava ObservableOnSubscribe it emits the result once and then
 * completes. The function runs again on every refresh and every subscription.
 */
package app.rx.bridge;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.functions.Function0;

public final class Function0Bridge implements SwipeRefreshLayout.OnRefreshListener, ObservableOnSubscribe {
    public final Function0 function;

    public Function0Bridge(Function0 function0) {
        this.function = function0;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        observableEmitter.onNext(this.function.invoke());
        observableEmitter.onComplete();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.function.invoke();
    }
}
