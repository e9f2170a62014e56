/*
 * Binds the empty-state layout, whose LinearLayout root carries one TextView. inflate creates the
 * view tree and hands the root to bind. bind checks only the TextView id and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only contributes layout parameters. When
    // attachToParent is true, the root is added afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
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

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseView,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.emptyTv = emptyTv;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // baseView is the root itself, not a child lookup, so baseView and getRoot() return the same
      // object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout baseView = (LinearLayout) rootView;

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((LinearLayout) rootView, baseView, emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
