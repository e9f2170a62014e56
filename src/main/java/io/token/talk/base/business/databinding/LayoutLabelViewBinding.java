/*
 * Binds layout_label_view, whose root is a RecyclerView exposed both through getRoot() and as
 * rvList. inflate creates it without attaching, and bind wraps it directly with no child lookup.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.token.talk.base.business.R;

public final class LayoutLabelViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public static LayoutLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot means the RecyclerView itself comes back, which bind then casts.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  private LayoutLabelViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @NonNull
  public static LayoutLabelViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so rvList and the root are the same object, and a
    // root that is not a RecyclerView throws ClassCastException.
    RecyclerView rvList = (RecyclerView) rootView;

    return new LayoutLabelViewBinding((RecyclerView) rootView, rvList);
  }
}
