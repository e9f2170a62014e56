/*
 * Binds the foot_btn layout, a LinearLayout holding one TextView, so callers reach that view as
 * btnSubmit.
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

import io.token.talk.base.module.R;

public final class FootBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  private FootBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; attachment is the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.foot_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootBtnBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. One null check either throws with the id's
    // resource name or falls through to build the binding.
    int id = R.id.btnSubmit;
    TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
    if (btnSubmit == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root passed to bind must be a LinearLayout, or this cast throws.
    return new FootBtnBinding((LinearLayout) rootView, btnSubmit);
  }
}
