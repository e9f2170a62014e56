/*
 * Bridges authentication callbacks to an RxJava emitter and drops every event once the subscriber
 * has disposed.
 */
package co.infinum.goldfinger.rx;

import co.infinum.goldfinger.Goldfinger;

import io.reactivex.ObservableEmitter;

class RxGoldfingerCallback implements Goldfinger.Callback {
  public final ObservableEmitter emitter;

  public RxGoldfingerCallback(ObservableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public final void onError(Exception exception) {
    ObservableEmitter emitter = this.emitter;
    if (!emitter.isDisposed()) {
      emitter.onError(exception);
    }
  }

  @Override
  public final void onResult(Goldfinger.Result result) {
    ObservableEmitter emitter = this.emitter;
    if (!emitter.isDisposed()) {
      emitter.onNext(result);
      Goldfinger.Type type = result.type();
      // SUCCESS and ERROR end the stream; any other result type is emitted but leaves the stream
      // open for further results.
      if (type == Goldfinger.Type.SUCCESS || type == Goldfinger.Type.ERROR) {
        emitter.onComplete();
      }
    }
  }
}
