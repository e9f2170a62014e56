/*
 * Holds typed references for the item_market_overview_address layout: a copy ImageView, two text
 * views and a RoundedImageView, all under a LinearLayout root. inflate creates the tree and passes
 * its root to bind. bind looks up the four children in order and then calls the private
 * constructor, or throws with the name of the first missing id.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.market.R;

public final class ItemMarketOverviewAddressBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout once all four lookups succeed, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RoundedImageView tvLogo;

  @NonNull
  public final TextView tvName;

  private ItemMarketOverviewAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCopy, @NonNull TextView tvAddress, @NonNull RoundedImageView tvLogo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvAddress = tvAddress;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketOverviewAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketOverviewAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's root. A given parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.item_market_overview_address, parent, false);
    // If this is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketOverviewAddressBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run ivCopy, tvAddress, tvLogo, tvName. For example, if tvLogo is absent, the first
    // two are found, id becomes R.id.tvLogo, and tvName is not searched.
    missingId: {
      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      RoundedImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMarketOverviewAddressBinding((LinearLayout) rootView, ivCopy, tvAddress,
          tvLogo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
