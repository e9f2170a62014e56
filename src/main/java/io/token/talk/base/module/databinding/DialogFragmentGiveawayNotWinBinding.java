/*
 * Inflates or binds the dialog_fragment_giveaway_not_win layout, whose binding holds only the root
 * LinearLayout, so no child lookups are done.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_giveaway_not_win that the code uses.
 */
public final class DialogFragmentGiveawayNotWinBinding implements ViewBinding {
  /**
   * The only view kept; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  private DialogFragmentGiveawayNotWinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGiveawayNotWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGiveawayNotWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching, if asked, is a separate addView that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_giveaway_not_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGiveawayNotWinBinding bind(@NonNull View rootView) {
    // With no children to resolve, this null check is the sole validation; a non-null root of the
    // wrong type still fails afterwards at the LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFragmentGiveawayNotWinBinding((LinearLayout) rootView);
  }
}
