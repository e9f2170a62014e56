/*
 * Maps the item_wallet_token_list layout onto typed, final view fields: a LinearLayout root
 * holding one ImageTextView and nine TextViews. Both inflate overloads inflate the layout,
 * optionally attach it, and pass the result to bind. bind resolves each child by id in a fixed
 * order and then either constructs the binding or throws an exception carrying the resource name
 * of the first view it could not find. A binding is only created after every required view has
 * been found, so each public field can be used without a null check.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.wallet.R;

public final class ItemWalletTokenListBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object the caller passed to bind or that inflate
   * produced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvLogo;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvHoldingsCoin;

  @NonNull
  public final TextView tvHoldingsNumber;

  @NonNull
  public final TextView tvHoldingsPL;

  @NonNull
  public final TextView tvHoldingsValue;

  @NonNull
  public final TextView tvMarketCap;

  @NonNull
  public final TextView tvTokenAddress;

  @NonNull
  public final TextView tvTokenSymbol;

  /**
   * Private so that bind is the only way in, which keeps the guarantee that no field is null.
   */
  private ItemWalletTokenListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextView itvLogo, @NonNull TextView tvChainName,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvHoldingsCoin,
      @NonNull TextView tvHoldingsNumber, @NonNull TextView tvHoldingsPL,
      @NonNull TextView tvHoldingsValue, @NonNull TextView tvMarketCap,
      @NonNull TextView tvTokenAddress, @NonNull TextView tvTokenSymbol) {
    this.rootView = rootView;
    this.itvLogo = itvLogo;
    this.tvChainName = tvChainName;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvHoldingsCoin = tvHoldingsCoin;
    this.tvHoldingsNumber = tvHoldingsNumber;
    this.tvHoldingsPL = tvHoldingsPL;
    this.tvHoldingsValue = tvHoldingsValue;
    this.tvMarketCap = tvMarketCap;
    this.tvTokenAddress = tvTokenAddress;
    this.tvTokenSymbol = tvTokenSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTokenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the returned root has no
    // container-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own LinearLayout and not
    // the parent it was added to; the parent, if any, still shapes LayoutParams, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_wallet_token_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTokenListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // searched, so the ten checks share one error path; reordering the lookups changes which id is
    // reported when several views are absent at once.
    missingId: {
      id = R.id.itvLogo;
      ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itvLogo == null) {
        break missingId;
      }

      id = R.id.tvChainName;
      TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvHoldingsCoin;
      TextView tvHoldingsCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsCoin == null) {
        break missingId;
      }

      id = R.id.tvHoldingsNumber;
      TextView tvHoldingsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsNumber == null) {
        break missingId;
      }

      // tvHoldingsPL is looked up like the others; any missing view here, even a purely textual
      // one, still aborts the whole bind.
      id = R.id.tvHoldingsPL;
      TextView tvHoldingsPL = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsPL == null) {
        break missingId;
      }

      id = R.id.tvHoldingsValue;
      TextView tvHoldingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsValue == null) {
        break missingId;
      }

      id = R.id.tvMarketCap;
      TextView tvMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCap == null) {
        break missingId;
      }

      id = R.id.tvTokenAddress;
      TextView tvTokenAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenAddress == null) {
        break missingId;
      }

      id = R.id.tvTokenSymbol;
      TextView tvTokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenSymbol == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the cast assumes the root view is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemWalletTokenListBinding((LinearLayout) rootView, itvLogo, tvChainName,
          tvCurrentPrice, tvHoldingsCoin, tvHoldingsNumber, tvHoldingsPL, tvHoldingsValue,
          tvMarketCap, tvTokenAddress, tvTokenSymbol);
    }
    // Resolves the id saved before the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
