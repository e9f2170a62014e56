/*
 * Maps the item_wallet_token layout onto typed, final view fields: a LinearLayout root holding an
 * ImageTextView, an inner LinearLayout and five TextViews. Both inflate overloads end in bind,
 * which looks up each required child by id. It then either builds the binding through the private
 * constructor or throws naming the first id it could not find. Callers keep the returned instance
 * and read its fields instead of repeating id lookups, because the fields never change after
 * construction.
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

public final class ItemWalletTokenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands back the same LinearLayout object
   * that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextView itvLogo;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final TextView tvTokenAddress;

  @NonNull
  public final TextView tvTokenAmount;

  @NonNull
  public final TextView tvTokenPrice;

  @NonNull
  public final TextView tvTokenSymbol;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument was found.
   */
  private ItemWalletTokenBinding(@NonNull LinearLayout rootView, @NonNull ImageTextView itvLogo,
      @NonNull LinearLayout llRight, @NonNull TextView tvChainName,
      @NonNull TextView tvTokenAddress, @NonNull TextView tvTokenAmount,
      @NonNull TextView tvTokenPrice, @NonNull TextView tvTokenSymbol) {
    this.rootView = rootView;
    this.itvLogo = itvLogo;
    this.llRight = llRight;
    this.tvChainName = tvChainName;
    this.tvTokenAddress = tvTokenAddress;
    this.tvTokenAmount = tvTokenAmount;
    this.tvTokenPrice = tvTokenPrice;
    this.tvTokenSymbol = tvTokenSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no LayoutParams from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, while a non-null parent still supplies LayoutParams; attaching is then done by
    // hand, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTokenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed, and
    // all seven failures share the single throw below; if tvChainName and tvTokenPrice were both
    // absent, only tvChainName would be reported because lookups stop at the first miss.
    missingId: {
      id = R.id.itvLogo;
      ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itvLogo == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tvChainName;
      TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      id = R.id.tvTokenAddress;
      TextView tvTokenAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenAddress == null) {
        break missingId;
      }

      id = R.id.tvTokenAmount;
      TextView tvTokenAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenAmount == null) {
        break missingId;
      }

      id = R.id.tvTokenPrice;
      TextView tvTokenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenPrice == null) {
        break missingId;
      }

      id = R.id.tvTokenSymbol;
      TextView tvTokenSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenSymbol == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the view passed to bind to
      // be a LinearLayout, or it fails with ClassCastException.
      return new ItemWalletTokenBinding((LinearLayout) rootView, itvLogo, llRight, tvChainName,
          tvTokenAddress, tvTokenAmount, tvTokenPrice, tvTokenSymbol);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
