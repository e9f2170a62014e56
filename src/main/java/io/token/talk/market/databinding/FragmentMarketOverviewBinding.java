/*
 * Binds the fragment_market_overview layout to typed fields for its three RecyclerView lists and
 * two text views, under a NestedScrollView root. Both inflate overloads load the layout and
 * delegate to bind. bind resolves each child by id and throws at the first one not found.
 * Otherwise the private constructor stores them all for the life of that tree.
 */
package io.token.talk.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.market.R;

public final class FragmentMarketOverviewBinding implements ViewBinding {
  /**
   * After all lookups succeed, bind casts the given root to NestedScrollView, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvWebsiteList;

  @NonNull
  public final TextView tvOverviewContent;

  @NonNull
  public final TextView tvOverviewTitle;

  private FragmentMarketOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvAddressList, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvWebsiteList, @NonNull TextView tvOverviewContent,
      @NonNull TextView tvOverviewTitle) {
    this.rootView = rootView;
    this.rvAddressList = rvAddressList;
    this.rvList = rvList;
    this.rvWebsiteList = rvWebsiteList;
    this.tvOverviewContent = tvOverviewContent;
    this.tvOverviewTitle = tvOverviewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-derived layout parameters until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout parameters, because attachToRoot is false.
    // The inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_market_overview, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketOverviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order. For example, a layout lacking rvWebsiteList finds rvAddressList
    // and rvList, then breaks with id set to R.id.rvWebsiteList, which the thrown message then
    // names.
    missingId: {
      id = R.id.rvAddressList;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvWebsiteList;
      RecyclerView rvWebsiteList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebsiteList == null) {
        break missingId;
      }

      id = R.id.tvOverviewContent;
      TextView tvOverviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewContent == null) {
        break missingId;
      }

      id = R.id.tvOverviewTitle;
      TextView tvOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewTitle == null) {
        break missingId;
      }

      return new FragmentMarketOverviewBinding((NestedScrollView) rootView, rvAddressList, rvList,
          rvWebsiteList, tvOverviewContent, tvOverviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
