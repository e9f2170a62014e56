/*
 * Wraps the layout_chatinput_more layout, a FrameLayout root with a LinearLayout of dots and a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind finds both children and
 * returns a binding with them and the root, or throws naming the first child it could not find.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class LayoutChatinputMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dotHorizontal;

  @NonNull
  public final RecyclerView rvMore;

  private LayoutChatinputMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dotHorizontal, @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.dotHorizontal = dotHorizontal;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatinputMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatinputMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only gives layout params, and addView attaches
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chatinput_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatinputMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The resource id is dot_horizontal while the field is dotHorizontal. If that child is
      // absent, id holds its id when the block is left and rvMore is never searched.
      id = R.id.dot_horizontal;
      LinearLayout dotHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dotHorizontal == null) {
        break missingId;
      }

      id = R.id.rvMore;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      return new LayoutChatinputMoreBinding((FrameLayout) rootView, dotHorizontal, rvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
