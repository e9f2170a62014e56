/*
 * Gives typed access to the award-info text view and the two Lottie animation views of the
 * dialog_fragment_giveaway_win layout. Both inflate overloads end in bind, which finds each
 * required child under the root and builds the instance only when all three exist; otherwise it
 * throws. The root must be a LinearLayout, because bind casts it.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_giveaway_win that the code uses.
 */
public final class DialogFragmentGiveawayWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAwardInfo;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieView2;

  private DialogFragmentGiveawayWinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAwardInfo, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView lottieView2) {
    this.rootView = rootView;
    this.btnAwardInfo = btnAwardInfo;
    this.lottieView = lottieView;
    this.lottieView2 = lottieView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGiveawayWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGiveawayWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. That way the result is this layout's own root rather than the
    // parent, and the parent only lends layout params. addView attaches afterwards, so
    // attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.dialog_fragment_giveaway_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGiveawayWinBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup just tried, so breaking out of this block leaves the first
    // missing view's ID for the error below. Lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = R.id.btnAwardInfo;
      TextView btnAwardInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAwardInfo == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottieView2;
      LottieAnimationView lottieView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieView2 == null) {
        break missingId;
      }

      return new DialogFragmentGiveawayWinBinding((LinearLayout) rootView, btnAwardInfo, lottieView,
          lottieView2);
    }
    // Example: if lottieView is absent, the message ends with the resource name of
    // R.id.lottieView, such as <package>:id/lottieView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
