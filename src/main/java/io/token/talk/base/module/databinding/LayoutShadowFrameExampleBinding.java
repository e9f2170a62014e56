/*
 * Wraps the root LinearLayout of layout_shadow_frame_example with no child references; inflate
 * builds the tree, and bind only checks and casts the root.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.module.R;

public final class LayoutShadowFrameExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutShadowFrameExampleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShadowFrameExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShadowFrameExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView step, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shadow_frame_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShadowFrameExampleBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failure bind reports itself is a null root; a root
    // that is not a LinearLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShadowFrameExampleBinding((LinearLayout) rootView);
  }
}
