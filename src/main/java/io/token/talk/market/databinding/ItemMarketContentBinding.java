/*
 * Maps the item_market_content layout to seven typed views under a LinearLayout root. These are
 * the chain view, the logo view and five text views. inflate creates a fresh view tree on each
 * call and passes it to bind. bind looks up each child by id and either builds the holder through
 * the private constructor or throws at the first missing id. Because every lookup runs again on
 * each bind, reusing a binding for the same tree avoids repeating those searches.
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

import io.token.talk.base.module.widget.ChainView;
import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.market.R;

public final class ItemMarketContentBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all seven lookups succeed. A different root
   * type then throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChainView chainView;

  @NonNull
  public final ImageTextView itvLogo;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMarketCap;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceInCny;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private, so only bind creates instances, and it passes a non-null value for every view.
   */
  private ItemMarketContentBinding(@NonNull LinearLayout rootView, @NonNull ChainView chainView,
      @NonNull ImageTextView itvLogo, @NonNull TextView tvChange, @NonNull TextView tvMarketCap,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceInCny, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.chainView = chainView;
    this.itvLogo = itvLogo;
    this.tvChange = tvChange;
    this.tvMarketCap = tvMarketCap;
    this.tvPrice = tvPrice;
    this.tvPriceInCny = tvPriceInCny;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root stays detached and lacks layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself. When attaching is
    // requested, it is done explicitly afterwards.
    View root = inflater.inflate(R.layout.item_market_content, parent, false);
    // A null parent combined with true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // The first view not found ends the block, with id naming it. For example, if tvPrice is
    // missing, chainView through tvMarketCap are found, id becomes R.id.tvPrice, and tvPriceInCny
    // and tvSymbol are never searched.
    missingId: {
      id = R.id.chainView;
      ChainView chainView = ViewBindings.findChildViewById(rootView, id);
      if (chainView == null) {
        break missingId;
      }

      id = R.id.itvLogo;
      ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itvLogo == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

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

      id = R.id.tvPriceInCny;
      TextView tvPriceInCny = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInCny == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new ItemMarketContentBinding((LinearLayout) rootView, chainView, itvLogo, tvChange,
          tvMarketCap, tvPrice, tvPriceInCny, tvSymbol);
    }
    // Turns the numeric id into its full resource name so the error says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
