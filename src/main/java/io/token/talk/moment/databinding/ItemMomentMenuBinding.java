/*
 * Binds the item_moment_menu layout, whose root is a LinearLayout, to typed references for its two
 * children, tvMenu and viewLine. Both inflate overloads end in bind. bind looks each child up once
 * and hands the views to the private constructor, so every instance holds all three views and its
 * fields never change afterwards.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.moment.R;

public final class ItemMomentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final View viewLine;

  @NonNull
  public static ItemMomentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent supply layout params, while inflate still
    // returns the layout root and not parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.item_moment_menu, parent, false);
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

  private ItemMomentMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMenu,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvMenu = tvMenu;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemMomentMenuBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // The first child that is not found breaks out of the block with id still set to it, so only
    // that one child is reported.
    missingId: {
      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemMomentMenuBinding((LinearLayout) rootView, tvMenu, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
