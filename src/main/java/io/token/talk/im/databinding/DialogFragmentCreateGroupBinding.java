/*
 * Wraps the create-group dialog layout, which exposes no child views, keeping only its
 * LinearLayout root. inflate builds the layout and passes its root to bind.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.im.R;

public final class DialogFragmentCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static DialogFragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogFragmentCreateGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DialogFragmentCreateGroupBinding bind(@NonNull View rootView) {
    // No child lookup ever touches rootView, and casting null succeeds in Java. Without this
    // check, a null argument would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than LinearLayout throws ClassCastException at this cast.
    return new DialogFragmentCreateGroupBinding((LinearLayout) rootView);
  }
}
