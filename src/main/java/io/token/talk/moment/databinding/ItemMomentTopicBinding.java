/*
 * Binds the item_moment_topic layout, whose root is a ConstraintLayout, to its two text views,
 * tvTopicContent and tvTopicType. bind resolves both children once, and the private constructor
 * stores them in final fields, so each instance keeps the same three views for its whole life.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.moment.R;

public final class ItemMomentTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicType;

  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent so it gets layout params, but it is not attached, so root
    // is the layout view and not parent. Attaching is done by hand, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_moment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemMomentTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTopicContent, @NonNull TextView tvTopicType) {
    this.rootView = rootView;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicType = tvTopicType;
  }

  @NonNull
  public static ItemMomentTopicBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.tvTopicContent;
      TextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvTopicType;
      TextView tvTopicType = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after both children have been found.
      return new ItemMomentTopicBinding((ConstraintLayout) rootView, tvTopicContent,
          tvTopicType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
