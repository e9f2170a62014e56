/*
 * View binding for activity_market_search: the project's SearchView, the history list and its
 * delete icon, the result list and the llEmpty layout, all under a LinearLayout root. bind
 * resolves the five views in a fixed order and throws, naming the first one absent; both inflate
 * overloads end in bind.
 */
package io.token.talk.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.market.R;

/**
 * Holds the views of activity_market_search that the code uses.
 */
public final class ActivityMarketSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This is io.token.talk.base.module.widget.SearchView, not the platform SearchView.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Private; reached only from bind once all five views exist.
   */
  private ActivityMarketSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHistoryDelete, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvList,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.ivHistoryDelete = ivHistoryDelete;
    this.llEmpty = llEmpty;
    this.rvHistory = rvHistory;
    this.rvList = rvList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout root; attachToParent is honoured by a
    // separate addView.
    View root = inflater.inflate(R.layout.activity_market_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivHistoryDelete, llEmpty, rvHistory, rvList, searchView, and id is
    // set before each. If only searchView is absent, the first four succeed, id stays
    // R.id.searchView, and the message ends with its resource name.
    missingId: {
      id = R.id.ivHistoryDelete;
      // findChildViewById looks through the root's children, not the root, and gives null when the
      // root is not a ViewGroup.
      ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDelete == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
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

      // A root other than LinearLayout throws ClassCastException here.
      return new ActivityMarketSearchBinding((LinearLayout) rootView, ivHistoryDelete, llEmpty,
          rvHistory, rvList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
