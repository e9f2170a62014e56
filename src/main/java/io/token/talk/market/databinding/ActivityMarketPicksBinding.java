/*
 * View binding for activity_market_picks with no child lookups: bind checks for null and casts,
 * and the inflate overloads inflate unattached, attach on request, then bind.
 */
package io.token.talk.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.token.talk.market.R;

/**
 * Holds the views of activity_market_picks: its root is the fragment container flContainer.
 */
public final class ActivityMarketPicksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * rootView and flContainer always refer to the same view.
   */
  private ActivityMarketPicksBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketPicksBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-id error; only a null root or the cast below can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is passed for both fields because the container is the root itself, which
    // findChildViewById would not search. A root that is not a FrameLayout throws
    // ClassCastException.
    return new ActivityMarketPicksBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
