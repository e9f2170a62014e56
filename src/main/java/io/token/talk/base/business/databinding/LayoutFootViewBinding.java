/*
 * Binds layout_foot_view, whose root is a plain View used both as the root and as footView. bind
 * accepts any View without casting, so it never fails on the root's type.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.business.R;

public final class LayoutFootViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View footView;

  @NonNull
  public static LayoutFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutFootViewBinding(@NonNull View rootView, @NonNull View footView) {
    this.rootView = rootView;
    this.footView = footView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootViewBinding bind(@NonNull View rootView) {
    // Only a null root is rejected, with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments are the same root, so footView and getRoot() always return one
    // object.
    return new LayoutFootViewBinding(rootView, rootView);
  }
}
