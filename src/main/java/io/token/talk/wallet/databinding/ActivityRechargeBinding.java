/*
 * Binds the activity_recharge layout, a LinearLayout root, to ten required views: an amount field,
 * a logo ImageTextView, two RelativeLayout rows and several TextViews, one of which is
 * btnRecharge. inflate produces the tree and calls bind. bind looks up each id in declaration
 * order and builds the binding only when all ten are found; otherwise it throws, naming the first
 * missing id. All fields are final public references into that single tree.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.wallet.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so callers get only TextView members through this field.
   */
  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageTextView itvLogo;

  @NonNull
  public final RelativeLayout rlMin;

  @NonNull
  public final RelativeLayout rlToken;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvRechargeMin;

  @NonNull
  public final TextView tvTokenChainName;

  @NonNull
  public final TextView tvTokenName;

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind always receives the layout's own root view, not the parent;
    // attaching, if requested, follows below.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRecharge,
      @NonNull EditText etAmount, @NonNull ImageTextView itvLogo, @NonNull RelativeLayout rlMin,
      @NonNull RelativeLayout rlToken, @NonNull TextView tvBalance, @NonNull TextView tvMax,
      @NonNull TextView tvRechargeMin, @NonNull TextView tvTokenChainName,
      @NonNull TextView tvTokenName) {
    // The constructor stores the references as given and performs no checks; null checks happen
    // only in bind.
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etAmount = etAmount;
    this.itvLogo = itvLogo;
    this.rlMin = rlMin;
    this.rlToken = rlToken;
    this.tvBalance = tvBalance;
    this.tvMax = tvMax;
    this.tvRechargeMin = tvRechargeMin;
    this.tvTokenChainName = tvTokenChainName;
    this.tvTokenName = tvTokenName;
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ten lookups run in field order, and a miss exits at once. For example, if tvBalance is
      // absent, tvMax through tvTokenName are never looked up and only tvBalance is reported.
      id = R.id.btnRecharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.itvLogo;
      ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itvLogo == null) {
        break missingId;
      }

      id = R.id.rlMin;
      RelativeLayout rlMin = ViewBindings.findChildViewById(rootView, id);
      if (rlMin == null) {
        break missingId;
      }

      id = R.id.rlToken;
      RelativeLayout rlToken = ViewBindings.findChildViewById(rootView, id);
      if (rlToken == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvRechargeMin;
      TextView tvRechargeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeMin == null) {
        break missingId;
      }

      id = R.id.tvTokenChainName;
      TextView tvTokenChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenChainName == null) {
        break missingId;
      }

      id = R.id.tvTokenName;
      TextView tvTokenName = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root passed to bind has another
      // type.
      return new ActivityRechargeBinding((LinearLayout) rootView, btnRecharge, etAmount, itvLogo,
          rlMin, rlToken, tvBalance, tvMax, tvRechargeMin, tvTokenChainName, tvTokenName);
    }
    // getResourceName maps the last assigned id to text such as package:id/tvBalance; an id
    // unknown to these resources makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
