/*
 * Binds the activity_discover layout, a LinearLayout root with a nested LinearLayout, a
 * RecyclerView, the module's SearchView and a ViewPager2, to typed fields. Inflation and binding
 * are separate, so a caller already holding an inflated root can call bind directly. Every path
 * ends in bind, which returns a complete binding or throws for the first missing child.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.mine.R;

public final class ActivityDiscoverBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFavor;

  @NonNull
  public final RecyclerView rvFavorList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDiscoverBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFavor,
      @NonNull RecyclerView rvFavorList, @NonNull SearchView searchView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llFavor = llFavor;
    this.rvFavorList = rvFavorList;
    this.searchView = searchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root, then adds it to parent only
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups follow field order: llFavor, rvFavorList, searchView, viewPager. The first null
    // stops the block with id set to that view's ID.
    missingId: {
      id = R.id.llFavor;
      LinearLayout llFavor = ViewBindings.findChildViewById(rootView, id);
      if (llFavor == null) {
        break missingId;
      }

      id = R.id.rvFavorList;
      RecyclerView rvFavorList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorList == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The assignment casts the found view to the module's SearchView, so a view with this ID of
      // another class fails with ClassCastException rather than the missing-view error.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDiscoverBinding((LinearLayout) rootView, llFavor, rvFavorList, searchView,
          viewPager);
    }
    // Only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
