/*
 * View binding for activity_market_details. It exposes the logo, collect icon, name and symbol
 * views, plus a SlidingTabLayout with a ViewPager, all under a LinearLayout root. bind finds all
 * six in a fixed order and fails with the first missing view's name. The inflate overloads inflate
 * detached, attach only on request, and always end in bind.
 */
package io.token.talk.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.market.R;

/**
 * Holds the views of activity_market_details that the code uses.
 */
public final class ActivityMarketDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvLogo;

  @NonNull
  public final ImageView ivCollect;

  /**
   * The com.flyco.tablayout SlidingTabLayout, paired here with a classic ViewPager rather than
   * ViewPager2.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTokenName;

  @NonNull
  public final TextView tvTokenSymbol;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMarketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvLogo, @NonNull ImageView ivCollect,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvTokenName,
      @NonNull TextView tvTokenSymbol, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.itvLogo = itvLogo;
    this.ivCollect = ivCollect;
    this.tabLayout = tabLayout;
    this.tvTokenName = tvTokenName;
    this.tvTokenSymbol = tvTokenSymbol;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; if attachToParent is true, the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_market_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so the break leaves it at the failing view. With itvLogo,
    // ivCollect and tabLayout found but tvTokenName missing, id is R.id.tvTokenName, and
    // tvTokenSymbol and viewPager are never searched.
    missingId: {
      id = R.id.itvLogo;
      // findChildViewById searches the root's children and their descendants but not the root; a
      // root that is not a ViewGroup yields null at this first lookup.
      ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itvLogo == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTokenName;
      TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenName == null) {
        break missingId;
      }

      id = R.id.tvTokenSymbol;
      TextView tvTokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenSymbol == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMarketDetailsBinding((LinearLayout) rootView, itvLogo, ivCollect,
          tabLayout, tvTokenName, tvTokenSymbol, viewPager);
    }
    // getResourceName gives the package:type/name form used in the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
