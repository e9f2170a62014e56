/*
 * Maps the layout_wallet_header layout onto typed, final view fields: a LinearLayout root
 * containing an inner LinearLayout and six TextViews. The two inflate overloads create the view
 * tree and hand it to bind. bind looks up each child by id and only builds the binding if all are
 * found. Otherwise it throws, naming the first missing id.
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

import io.token.talk.wallet.R;

public final class LayoutWalletHeaderBinding implements ViewBinding {
  /**
   * Private and returned as-is by getRoot, so the header's root and the fields below always belong
   * to the same view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSelection;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvUpOrDown;

  /**
   * Private so that only bind constructs it, after confirming every view exists.
   */
  private LayoutWalletHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBalance, @NonNull TextView tvBalance, @NonNull TextView tvHistory,
      @NonNull TextView tvReceive, @NonNull TextView tvSelection, @NonNull TextView tvTransfer,
      @NonNull TextView tvUpOrDown) {
    this.rootView = rootView;
    this.llBalance = llBalance;
    this.tvBalance = tvBalance;
    this.tvHistory = tvHistory;
    this.tvReceive = tvReceive;
    this.tvSelection = tvSelection;
    this.tvTransfer = tvTransfer;
    this.tvUpOrDown = tvUpOrDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller positions the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the header's own view; the optional parent only
    // contributes LayoutParams, and attachToParent true requires a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_wallet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found;
    // for example, a header lacking tvReceive but having llBalance, tvBalance and tvHistory
    // reports tvReceive.
    missingId: {
      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvSelection;
      TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelection == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tvUpOrDown;
      TextView tvUpOrDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpOrDown == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root passed to bind must be a
      // LinearLayout for this cast to pass.
      return new LayoutWalletHeaderBinding((LinearLayout) rootView, llBalance, tvBalance, tvHistory,
          tvReceive, tvSelection, tvTransfer, tvUpOrDown);
    }
    // Converts the last attempted id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
