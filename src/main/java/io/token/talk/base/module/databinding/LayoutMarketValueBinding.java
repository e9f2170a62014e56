/*
 * Binds layout_market_value, whose root is a ShadowFrameLayout holding two AAChartView charts, a
 * FearGreedGaugeView, a close image and four text views. inflate creates the tree and hands it to
 * bind. bind fetches seven children by id in a fixed order, takes the root itself as base, and
 * stores them all in a holder whose fields never change after construction. Callers then reach
 * each widget through the public fields, and getRoot returns the same object as base. A missing
 * child stops bind at the first failing lookup and raises a NullPointerException naming that id.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.FearGreedGaugeView;
import io.token.talk.base.module.widget.ShadowFrameLayout;

public final class LayoutMarketValueBinding implements ViewBinding {
  @NonNull
  private final ShadowFrameLayout rootView;

  @NonNull
  public final AAChartView aaChartViewMarketCap;

  @NonNull
  public final AAChartView aaChartViewVolume;

  /**
   * Not a separate child: bind assigns the root view to it, so base and getRoot() return the same
   * instance.
   */
  @NonNull
  public final ShadowFrameLayout base;

  @NonNull
  public final FearGreedGaugeView gaugeView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMarketCap;

  @NonNull
  public final TextView tvMarketCapPercentage;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumePercentage;

  private LayoutMarketValueBinding(@NonNull ShadowFrameLayout rootView,
      @NonNull AAChartView aaChartViewMarketCap, @NonNull AAChartView aaChartViewVolume,
      @NonNull ShadowFrameLayout base, @NonNull FearGreedGaugeView gaugeView,
      @NonNull ImageView ivClose, @NonNull TextView tvMarketCap,
      @NonNull TextView tvMarketCapPercentage, @NonNull TextView tvVolume,
      @NonNull TextView tvVolumePercentage) {
    this.rootView = rootView;
    this.aaChartViewMarketCap = aaChartViewMarketCap;
    this.aaChartViewVolume = aaChartViewVolume;
    this.base = base;
    this.gaugeView = gaugeView;
    this.ivClose = ivClose;
    this.tvMarketCap = tvMarketCap;
    this.tvMarketCapPercentage = tvMarketCapPercentage;
    this.tvVolume = tvVolume;
    this.tvVolumePercentage = tvVolumePercentage;
  }

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_market_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aaChartViewMarketCap;
      AAChartView aaChartViewMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (aaChartViewMarketCap == null) {
        break missingId;
      }

      id = R.id.aaChartViewVolume;
      AAChartView aaChartViewVolume = ViewBindings.findChildViewById(rootView, id);
      if (aaChartViewVolume == null) {
        break missingId;
      }

      // This cast sits between lookups and doesn't touch id, so a ClassCastException here comes
      // from a root of another type rather than a missing child.
      ShadowFrameLayout base = (ShadowFrameLayout) rootView;

      // Lookups run in field order: with both charts found but no gaugeView, id holds
      // R.id.gaugeView when the break exits the block.
      id = R.id.gaugeView;
      FearGreedGaugeView gaugeView = ViewBindings.findChildViewById(rootView, id);
      if (gaugeView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvMarketCap;
      TextView tvMarketCap = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCap == null) {
        break missingId;
      }

      id = R.id.tvMarketCapPercentage;
      TextView tvMarketCapPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketCapPercentage == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumePercentage;
      TextView tvVolumePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumePercentage == null) {
        break missingId;
      }

      return new LayoutMarketValueBinding((ShadowFrameLayout) rootView, aaChartViewMarketCap,
          aaChartViewVolume, base, gaugeView, ivClose, tvMarketCap, tvMarketCapPercentage, tvVolume,
          tvVolumePercentage);
    }
    // Reached only through a break; id then names the lookup that returned null, and
    // getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
