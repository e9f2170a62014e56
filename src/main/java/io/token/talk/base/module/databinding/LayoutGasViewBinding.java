/*
 * Wraps the layout_gas_view layout, a LinearLayout whose children include an arrow icon, two
 * progress bars, a RelativeLayout and five text views. inflate builds the tree and passes its root
 * to bind, which takes the root itself as llGasFee and looks up the other nine children by id in a
 * fixed order. The result holds every view as a public field, and llGasFee and getRoot() return
 * the same object. If any child is absent, bind throws instead of returning a binding.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class LayoutGasViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * This is not a child: bind assigns the root view here, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout llGasFee;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlGasFee;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGasFee;

  @NonNull
  public final TextView tvGasFeeLabel;

  @NonNull
  public final TextView tvGasFeeTitle;

  @NonNull
  public final TextView tvTime;

  private LayoutGasViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llGasFee, @NonNull ProgressBar loadProgress,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlGasFee, @NonNull TextView tvError,
      @NonNull TextView tvGasFee, @NonNull TextView tvGasFeeLabel, @NonNull TextView tvGasFeeTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llGasFee = llGasFee;
    this.loadProgress = loadProgress;
    this.progress = progress;
    this.rlGasFee = rlGasFee;
    this.tvError = tvError;
    this.tvGasFee = tvGasFee;
    this.tvGasFeeLabel = tvGasFeeLabel;
    this.tvGasFeeTitle = tvGasFeeTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGasViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView attaches afterwards and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gas_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGasViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first null lookup leaves the block with id naming that child. If ivArrow, loadProgress
    // and progress are present but rlGasFee is absent, the message names rlGasFee and the text
    // views are not searched.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Taken from the root by cast with no lookup; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llGasFee = (LinearLayout) rootView;

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlGasFee;
      RelativeLayout rlGasFee = ViewBindings.findChildViewById(rootView, id);
      if (rlGasFee == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvGasFee;
      TextView tvGasFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGasFee == null) {
        break missingId;
      }

      id = R.id.tvGasFeeLabel;
      TextView tvGasFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGasFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvGasFeeTitle;
      TextView tvGasFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGasFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // llGasFee is passed twice, as rootView and as the llGasFee field, so both refer to the
      // root.
      return new LayoutGasViewBinding(llGasFee, ivArrow, llGasFee, loadProgress, progress,
          rlGasFee, tvError, tvGasFee, tvGasFeeLabel, tvGasFeeTitle, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
