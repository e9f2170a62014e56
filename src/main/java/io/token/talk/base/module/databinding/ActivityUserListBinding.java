/*
 * Holds the views of an inflated activity_user_list layout: a SearchView from this module's own
 * widget package and an androidx ViewPager, not ViewPager2, under a LinearLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds searchView and then
 * viewPager by id, and throws NullPointerException naming the first one absent. With both found,
 * it builds the instance through the private constructor.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.SearchView;

public final class ActivityUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind creates instances, so neither public field is null.
   */
  private ActivityUserListBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from parent and still
    // returns the root. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView only. If both views are absent, searchView is the one reported.
   */
  @NonNull
  public static ActivityUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.searchView;
      // The found view must be the module's SearchView or a subclass; a view of another class
      // under this id throws ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityUserListBinding((LinearLayout) rootView, searchView, viewPager);
    }
    // getResourceName gives the readable "package:type/entry" form of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
