/*
 * Binds the item_market_header layout: four text views plus two plain View fields, viewLine and
 * viewLine2, under a LinearLayout root. inflate loads the layout and calls bind. bind resolves the
 * six children by id in a fixed order and either builds the holder or throws, naming the first id
 * it could not find.
 */
package io.token.talk.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.market.R;

public final class ItemMarketHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarketCap;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceChange;

  @NonNull
  public final TextView tvTradingValue;

  /**
   * Typed as View, so any view class carrying this id satisfies bind. The text fields, by
   * contrast, require a TextView.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  private ItemMarketHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMarketCap,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceChange, @NonNull TextView tvTradingValue,
      @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvMarketCap = tvMarketCap;
    this.tvPrice = tvPrice;
    this.tvPriceChange = tvPriceChange;
    this.tvTradingValue = tvTradingValue;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() and supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_market_header, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // The generic lookup is assigned to the declared type. An id found on a different view class,
    // such as tvPrice on a non-TextView, throws ClassCastException at assignment instead of taking
    // the missing-view path.
    missingId: {
      id = R.id.tvMarketCap;
      TextView tvMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCap == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      TextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      id = R.id.tvTradingValue;
      TextView tvTradingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new ItemMarketHeaderBinding((LinearLayout) rootView, tvMarketCap, tvPrice,
          tvPriceChange, tvTradingValue, viewLine, viewLine2);
    }
    // Reached only through a break, with id holding the first id not found among the six.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
