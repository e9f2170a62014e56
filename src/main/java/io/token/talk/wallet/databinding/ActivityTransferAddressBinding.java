/*
 * Binds the activity_transfer_address layout, a RelativeLayout root, to twelve required views,
 * including an address EditText, a scan icon, a RecyclerView and several TextViews. Both inflate
 * overloads create the tree and pass it to bind. bind resolves each id in declaration order and
 * constructs the binding only after all twelve lookups succeed; the first failed lookup ends the
 * search and throws an exception with that id's resource name. The fields are final and exposed
 * directly, and getRoot returns the root that was bound.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.ImageTextView;
import io.token.talk.wallet.R;

public final class ActivityTransferAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final EditText etReceiveAddress;

  @NonNull
  public final ImageTextView itvLogo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Only the RecyclerView reference is kept; its adapter and layout manager are not set anywhere
   * in this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvChainName;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvTokenAddress;

  @NonNull
  public final TextView tvTokenAmount;

  @NonNull
  public final TextView tvTokenPrice;

  @NonNull
  public final TextView tvTokenSymbol;

  @NonNull
  public static ActivityTransferAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for placing
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's RelativeLayout, which
    // bind's cast requires.
    View root = inflater.inflate(R.layout.activity_transfer_address, parent, false);
    if (attachToParent) {
      // Attaching on request needs a non-null parent; a null one makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityTransferAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTransfer, @NonNull EditText etReceiveAddress,
      @NonNull ImageTextView itvLogo, @NonNull ImageView ivScan, @NonNull LinearLayout llRight,
      @NonNull RecyclerView rvList, @NonNull TextView tvChainName, @NonNull TextView tvPaste,
      @NonNull TextView tvTokenAddress, @NonNull TextView tvTokenAmount,
      @NonNull TextView tvTokenPrice, @NonNull TextView tvTokenSymbol) {
    // The constructor assigns the references unchecked; bind is what ensures none of the twelve is
    // null.
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.etReceiveAddress = etReceiveAddress;
    this.itvLogo = itvLogo;
    this.ivScan = ivScan;
    this.llRight = llRight;
    this.rvList = rvList;
    this.tvChainName = tvChainName;
    this.tvPaste = tvPaste;
    this.tvTokenAddress = tvTokenAddress;
    this.tvTokenAmount = tvTokenAmount;
    this.tvTokenPrice = tvTokenPrice;
    this.tvTokenSymbol = tvTokenSymbol;
  }

  @NonNull
  public static ActivityTransferAddressBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order follows the fields. For example, with tvPaste and tvTokenPrice both missing,
      // the search stops at tvPaste and the remaining four are skipped.
      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.etReceiveAddress;
      EditText etReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (etReceiveAddress == null) {
        break missingId;
      }

      id = R.id.itvLogo;
      ImageTextView itvLogo = ViewBindings.findChildViewById(rootView, id);
      if (itvLogo == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvChainName;
      TextView tvChainName = ViewBindings.findChildViewById(rootView, id);
      if (tvChainName == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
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

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException
      // before any binding exists.
      return new ActivityTransferAddressBinding((RelativeLayout) rootView, btnTransfer,
          etReceiveAddress, itvLogo, ivScan, llRight, rvList, tvChainName, tvPaste, tvTokenAddress,
          tvTokenAmount, tvTokenPrice, tvTokenSymbol);
    }
    // Example: a missing rvList makes id equal R.id.rvList, so the message ends with its name in
    // package:id/rvList form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
