/*
 * View binding for the dialog_fragment_progress layout: inflate builds the tree and bind finds a
 * LoadingView and a label TextView under a FrameLayout root, throwing if either is absent.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;
import com.app.common.widget.LoadingView;

public final class DialogFragmentProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView ivLoadingAnim;

  @NonNull
  public final TextView tvLabel;

  private DialogFragmentProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView ivLoadingAnim, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivLoadingAnim = ivLoadingAnim;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout parameters here; when attachToParent is true it must not be
    // null, since addView is called on it next.
    View root = inflater.inflate(R.layout.dialog_fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading view is looked up first, so when both views are missing the error names
      // ivLoadingAnim.
      id = R.id.ivLoadingAnim;
      LoadingView ivLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingAnim == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogFragmentProgressBinding((FrameLayout) rootView, ivLoadingAnim, tvLabel);
    }
    // Reached only through a break, with id holding the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
