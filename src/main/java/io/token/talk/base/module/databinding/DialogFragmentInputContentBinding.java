/*
 * Gives typed access to the content edit text and the cancel and confirm text views of the
 * dialog_fragment_input_content layout. Each inflate overload funnels into bind, so a layout
 * missing any of these IDs fails at inflation time rather than when a field is first used.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_input_content that the code uses.
 */
public final class DialogFragmentInputContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogFragmentInputContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params, so
    // the caller or the container it is later placed in supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInputContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check share one exit: a break skips the constructor and
    // falls to the lines that name the missing ID.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogFragmentInputContentBinding((LinearLayout) rootView, etContent, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int ID back into its package:type/name form. When tvConfirm is the
    // first view absent, the message reads like Missing required view with ID:
    // <package>:id/tvConfirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
