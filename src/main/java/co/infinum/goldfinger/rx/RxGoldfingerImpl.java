/*
 * Implements RxGoldfinger by delegating to a single Goldfinger instance.
 */
package co.infinum.goldfinger.rx;

import co.infinum.goldfinger.Goldfinger;

import io.reactivex.Observable;

class RxGoldfingerImpl implements RxGoldfinger {
  public final Goldfinger goldfinger;

  public RxGoldfingerImpl(Goldfinger goldfinger) {
    this.goldfinger = goldfinger;
  }

  @Override
  public final boolean canAuthenticate(int status) {
    return goldfinger.canAuthenticate();
  }

  @Override
  public final Observable authenticate(Goldfinger.PromptParams params) {
    // Nothing starts here; each subscription runs RxGoldfingerImpl$1.subscribe and begins its own
    // authentication.
    return Observable.create(new RxGoldfingerImpl$1(this, params));
  }
}
