/*
 * Adapts two lambdas into an RxJava Observer. Each item goes to onNextAction and an error goes to
 * onErrorAction, while subscription and completion are ignored.
 */
package io.token.talk.base.business.utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RunObserver<T : Any>(
    private val onNextAction: (T) -> Unit,
    private val onErrorAction: (Throwable) -> Unit,
) : Observer<T> {
    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        onNextAction.invoke(t)
    }

    override fun onError(throwable: Throwable) {
        onErrorAction.invoke(throwable)
    }

    override fun onComplete() {
    }
}
