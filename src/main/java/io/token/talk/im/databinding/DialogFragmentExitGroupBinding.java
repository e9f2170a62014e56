/*
 * Wraps the dialog_fragment_exit_group layout, whose root is a LinearLayout, together with its
 * ivCheck image. Both inflate overloads inflate without attaching and then pass the view to bind.
 * bind finds ivCheck by id, or throws a NullPointerException that names the missing id.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;

/**
 * Holds the views of dialog_fragment_exit_group that the code uses.
 */
public final class DialogFragmentExitGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Private, so an instance comes only from bind, after the lookup has succeeded.
   */
  private DialogFragmentExitGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExitGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExitGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; the view is added below only when
    // asked. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_exit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExitGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root throws ClassCastException.
      return new DialogFragmentExitGroupBinding((LinearLayout) rootView, ivCheck);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
