/*
 * Gives typed access to the split edit text, cancel text view and error text view of the
 * dialog_fragment_input_pwd_verify layout. It uses the same root-plus-children lookup as the other
 * dialog bindings here: inflate builds the tree, and bind refuses to return a binding unless all
 * three IDs resolve under a LinearLayout root.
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

import io.token.talk.base.business.widget.SplitEditText;
import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_input_pwd_verify that the code uses.
 */
public final class DialogFragmentInputPwdVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the found view straight to this type. A view of another class under R.id.setPwd
   * makes that assignment throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SplitEditText setPwd;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvError;

  private DialogFragmentInputPwdVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull SplitEditText setPwd, @NonNull TextView tvCancel, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.setPwd = setPwd;
    this.tvCancel = tvCancel;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInputPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInputPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent but only attached by the explicit addView, which needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_input_pwd_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInputPwdVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Example: with setPwd and tvCancel present but tvError absent, id ends as R.id.tvError and
    // the exception names it.
    missingId: {
      id = R.id.setPwd;
      SplitEditText setPwd = ViewBindings.findChildViewById(rootView, id);
      if (setPwd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogFragmentInputPwdVerifyBinding((LinearLayout) rootView, setPwd, tvCancel,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
