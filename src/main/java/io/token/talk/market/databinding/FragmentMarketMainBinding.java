/*
 * Holds typed references to the views of the fragment_market_main layout so callers need no
 * lookups of their own. Both inflate overloads load the layout and pass its root to bind. bind
 * finds the nine child views by id and builds the holder through the private constructor. bind can
 * also be called directly on a tree inflated elsewhere. All fields are final and set once, so a
 * binding describes exactly one view tree and a new tree needs a new binding.
 */
package io.token.talk.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import io.token.talk.base.module.widget.MarketValueView;
import io.token.talk.base.module.widget.ShadowFrameLayout;
import io.token.talk.market.R;

public final class FragmentMarketMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the supplied root to RelativeLayout after every
   * lookup succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final ShadowFrameLayout footValue;

  @NonNull
  public final MarketValueView marketView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvMarketValuePercentage;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentMarketMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flSearch,
      @NonNull LinearLayout flTop, @NonNull ShadowFrameLayout footValue,
      @NonNull MarketValueView marketView, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvMarketValue, @NonNull TextView tvMarketValuePercentage,
      @NonNull TextView tvSearch, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flSearch = flSearch;
    this.flTop = flTop;
    this.footValue = footValue;
    this.marketView = marketView;
    this.tabLayout = tabLayout;
    this.tvMarketValue = tvMarketValue;
    this.tvMarketValuePercentage = tvMarketValuePercentage;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no layout parameters from a
    // container. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters. The
    // inflated root, not the parent, is returned and handed to bind; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_market_main, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup sets id before searching. The first null result breaks out past the return with
    // id still naming that view, and later views are not searched. For example, if flTop is
    // absent, flSearch is found, id stays R.id.flTop and the message names that resource.
    missingId: {
      id = R.id.flSearch;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.flTop;
      LinearLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.footValue;
      ShadowFrameLayout footValue = ViewBindings.findChildViewById(rootView, id);
      if (footValue == null) {
        break missingId;
      }

      id = R.id.marketView;
      MarketValueView marketView = ViewBindings.findChildViewById(rootView, id);
      if (marketView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMarketValue;
      TextView tvMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValue == null) {
        break missingId;
      }

      id = R.id.tvMarketValuePercentage;
      TextView tvMarketValuePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValuePercentage == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMarketMainBinding((RelativeLayout) rootView, flSearch, flTop, footValue,
          marketView, tabLayout, tvMarketValue, tvMarketValuePercentage, tvSearch, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Rather than building a partial binding, a layout that lacks a required view fails at bind
    // time, with the view's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
