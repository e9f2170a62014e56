/*
 * Exposes authentication as an RxJava Observable; Builder.build wraps the result of its builder
 * field, which must be set first, in RxGoldfingerImpl.
 */
package co.infinum.goldfinger.rx;

import co.infinum.goldfinger.Goldfinger;

import io.reactivex.Observable;

public interface RxGoldfinger {
  boolean canAuthenticate(int status);

  Observable authenticate(Goldfinger.PromptParams params);

  class Builder {
    public Goldfinger.Builder builder;

    public final RxGoldfinger build() {
      return new RxGoldfingerImpl(builder.build());
    }
  }
}
