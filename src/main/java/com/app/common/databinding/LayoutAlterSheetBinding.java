/*
 * Wraps the alter-sheet layout, whose LinearLayout root holds a scrollable content area, a title
 * text and a cancel text, and exposes each of these as a typed final field. Either inflate
 * overload creates the view tree and passes its root to bind. bind looks up the four child ids in
 * turn, then either builds the object through the private constructor or throws on the first id it
 * cannot find. Nothing is changed after construction, so callers only read the public fields.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class LayoutAlterSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ScrollView layoutSv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LayoutAlterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters. Attaching happens separately below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_alter_sheet, parent, false);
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

  private LayoutAlterSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull ScrollView layoutSv, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutSv = layoutSv;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutAlterSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the block is left at the first null. For example, if
    // layoutSv is missing, the message names layoutSv even when later ids are also absent.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSv;
      ScrollView layoutSv = ViewBindings.findChildViewById(rootView, id);
      if (layoutSv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutAlterSheetBinding((LinearLayout) rootView, layoutContent, layoutSv, tvCancel,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
