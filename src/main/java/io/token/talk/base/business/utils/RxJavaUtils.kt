/*
 * Runs a supplier on the RxJava io scheduler and passes its single result to a callback on the
 * Android main thread.
 */
package io.token.talk.base.business.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxJavaUtils<T : Any> {
    fun runOnBackground(
        function: () -> T,
        onSubscribe: ((T) -> Unit),
    ) {
        // If the supplier throws, the error reaches RunObserver's empty error lambda, so it is
        // dropped and the callback is never called.
        Observable
            .create<T> { emitter ->
                emitter.onNext(function())
                emitter.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RunObserver<T>(onSubscribe) {})
    }
}
