/*
 * Binds the item_market_foot layout, whose root FrameLayout is also its only bound view. bind does
 * no child lookup and stores the same object as both the root and footValue.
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

public final class ItemMarketFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout footValue;

  private ItemMarketFootBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout footValue) {
    this.rootView = rootView;
    this.footValue = footValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching, if requested, follows by
    // hand.
    View root = inflater.inflate(R.layout.item_market_foot, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketFootBinding bind(@NonNull View rootView) {
    // Because no id lookup can fail first, a null root is rejected explicitly with a message
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // footValue is the root itself, so both fields act on one view. A root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout footValue = (FrameLayout) rootView;

    return new ItemMarketFootBinding((FrameLayout) rootView, footValue);
  }
}
