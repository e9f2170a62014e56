/*
 * Runs once for each subscriber of the Observable from RxGoldfingerImpl.authenticate: it builds a
 * callback around that subscriber's emitter and starts authentication on the Goldfinger instance
 * the impl holds.
 */
package co.infinum.goldfinger.rx;

import co.infinum.goldfinger.Goldfinger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

class RxGoldfingerImpl$1 implements ObservableOnSubscribe<Goldfinger.Result> {
  public final RxGoldfingerImpl impl;
  public final Goldfinger.PromptParams promptParams;

  public RxGoldfingerImpl$1(RxGoldfingerImpl impl, Goldfinger.PromptParams promptParams) {
    this.impl = impl;
    this.promptParams = promptParams;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    RxGoldfingerCallback callback = new RxGoldfingerCallback(emitter);
    // Registered before authenticate so that disposing the subscription at any point cancels the
    // pending authentication.
    emitter.setCancellable(new Cancellable() {
      @Override
      public void cancel() {
        impl.goldfinger.cancel();
      }
    });
    impl.goldfinger.authenticate(promptParams, callback);
  }
}
