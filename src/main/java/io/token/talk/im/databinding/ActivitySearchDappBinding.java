/*
 * Binds the DApp search layout's eleven child views: text and image views, three LinearLayout
 * sections, three RecyclerViews, a RelativeLayout and the app's SearchView. inflate builds the
 * layout and passes its root to bind, and bind can also be called on a tree that already exists.
 * Every child must be present: bind looks them up in declaration order and builds the binding only
 * after all eleven are found. Otherwise it throws a NullPointerException with the resource name of
 * the first child it could not find. Fields are final and public, so callers read the views
 * directly but cannot replace them.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.im.R;

public final class ActivitySearchDappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView left;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llInterested;

  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvInterested;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout toDAppLayout;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public static ActivitySearchDappBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent;
    // that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_search_dapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any child missing from the inflated layout makes this call throw, so inflate never returns a
    // partial binding.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivitySearchDappBinding(@NonNull LinearLayout rootView, @NonNull TextView left,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llInterested,
      @NonNull LinearLayout llSearchResult, @NonNull ImageView right,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvInterested,
      @NonNull RecyclerView rvList, @NonNull SearchView searchView,
      @NonNull RelativeLayout toDAppLayout, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.left = left;
    this.llHistory = llHistory;
    this.llInterested = llInterested;
    this.llSearchResult = llSearchResult;
    this.right = right;
    this.rvHistory = rvHistory;
    this.rvInterested = rvInterested;
    this.rvList = rvList;
    this.searchView = searchView;
    this.toDAppLayout = toDAppLayout;
    this.tvInput = tvInput;
  }

  @NonNull
  public static ActivitySearchDappBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and each null result breaks to the shared error path.
    // With eleven lookups, the reported view is always the earliest missing one in this order; for
    // example, if rvHistory and tvInput are both absent, rvHistory is named.
    missingId: {
      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llInterested;
      LinearLayout llInterested = ViewBindings.findChildViewById(rootView, id);
      if (llInterested == null) {
        break missingId;
      }

      id = R.id.llSearchResult;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.right;
      // Each lookup's declared type must match the view's class in the layout. A view with the
      // right id but an incompatible class fails on assignment, not at the null check.
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvInterested;
      RecyclerView rvInterested = ViewBindings.findChildViewById(rootView, id);
      if (rvInterested == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toDAppLayout;
      RelativeLayout toDAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDAppLayout == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The constructor stores each
      // argument in the field of the same name, so argument order here must match the parameter
      // order.
      return new ActivitySearchDappBinding((LinearLayout) rootView, left, llHistory, llInterested,
          llSearchResult, right, rvHistory, rvInterested, rvList, searchView, toDAppLayout,
          tvInput);
    }
    // Names the id left by the last lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
