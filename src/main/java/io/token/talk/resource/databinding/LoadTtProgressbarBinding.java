/*
 * Binds the load_tt_progressbar layout, whose root is itself a LottieAnimationView, so there are
 * no children to look up. bind casts the given view and stores it twice, so getRoot and lottieView
 * return the same object.
 */
package io.token.talk.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.token.talk.resource.R;

public final class LoadTtProgressbarBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  private LoadTtProgressbarBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadTtProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadTtProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if given, only supplies layout parameters, and the optional
    // addView follows.
    View root = inflater.inflate(R.layout.load_tt_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadTtProgressbarBinding bind(@NonNull View rootView) {
    // A null view is rejected explicitly here, because the cast below would let null pass; a
    // non-null view of another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView lottieView = (LottieAnimationView) rootView;

    return new LoadTtProgressbarBinding((LottieAnimationView) rootView, lottieView);
  }
}
