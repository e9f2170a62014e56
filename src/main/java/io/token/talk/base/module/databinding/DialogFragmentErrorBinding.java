/*
 * Inflates or binds the dialog_fragment_error layout and holds its root LinearLayout, an ImageView
 * and a TextView. Inflating delegates to bind, which resolves both children by id and either
 * returns a complete binding or throws a NullPointerException naming the missing view.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_error that the code uses.
 */
public final class DialogFragmentErrorBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so a differently typed root
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvError;

  private DialogFragmentErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView icClose,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating so the layout root is what gets bound;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentErrorBinding bind(@NonNull View rootView) {
    int id;
    // icClose is looked up before tvError, with id set ahead of each lookup, so if neither exists
    // the message names icClose.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogFragmentErrorBinding((LinearLayout) rootView, icClose, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
