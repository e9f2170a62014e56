/*
 * Binds the dialog_fragment_transfer_success layout, a LinearLayout holding two text buttons, a
 * Lottie animation view and two text views, to typed fields. inflate creates the tree and bind
 * gathers the five children. The instance exists only when all five are found; otherwise bind
 * throws, naming the missing id.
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

public final class DialogFragmentTransferSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnLook;

  /**
   * A LottieAnimationView from the Lottie library; the binding only holds the reference and starts
   * no animation itself.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeContent;

  private DialogFragmentTransferSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnLook,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLook = btnLook;
    this.lottieView = lottieView;
    this.tvTitle = tvTitle;
    this.tvTypeContent = tvTypeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTransferSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTransferSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The add is done by hand
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_transfer_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTransferSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With five lookups, the first null one decides the reported id; for example, a missing
    // lottieView stops the search before tvTitle and tvTypeContent are checked.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLook;
      TextView btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeContent;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      return new DialogFragmentTransferSuccessBinding((LinearLayout) rootView, btnCancel, btnLook,
          lottieView, tvTitle, tvTypeContent);
    }
    // Only reached through a break, so id names the view whose lookup failed, and getResourceName
    // turns it into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
