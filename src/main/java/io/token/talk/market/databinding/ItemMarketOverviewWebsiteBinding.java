/*
 * Binds the item_market_overview_website layout: a LinearLayout root with a RoundedImageView named
 * tvLogo and a text view named tvValue. inflate produces a new tree and hands its root to bind.
 * bind finds both children by id and builds the holder through the private constructor, or throws
 * naming the first id it could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.market.R;

public final class ItemMarketOverviewWebsiteBinding implements ViewBinding {
  /**
   * Cast from the supplied root in bind after both lookups succeed, so a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView tvLogo;

  @NonNull
  public final TextView tvValue;

  private ItemMarketOverviewWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView tvLogo, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvLogo = tvLogo;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketOverviewWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketOverviewWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent contributes only layout parameters here, because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_market_overview_website, parent, false);
    // true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketOverviewWebsiteBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Checks tvLogo first, then tvValue. If tvLogo is missing, id stays R.id.tvLogo and tvValue is
    // not searched.
    missingId: {
      id = R.id.tvLogo;
      RoundedImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemMarketOverviewWebsiteBinding((LinearLayout) rootView, tvLogo, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
