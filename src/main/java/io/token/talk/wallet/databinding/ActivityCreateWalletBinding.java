/*
 * Binds the activity_create_wallet layout, whose root is a RelativeLayout, to six required views:
 * a button, a container with a switch, two SplitEditText fields and a tip text. inflate builds the
 * tree and hands it to bind. bind looks the views up in declaration order and creates the binding
 * only if every lookup succeeds; otherwise it throws an exception naming the first missing id.
 * getRoot returns the same root view that was passed to bind.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.business.widget.SplitEditText;
import io.token.talk.wallet.R;

public final class ActivityCreateWalletBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the layout's root class, so callers get a
   * RelativeLayout without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final RelativeLayout rlBiologicalPay;

  @NonNull
  public final SplitEditText setAgainPwd;

  @NonNull
  public final SplitEditText setOnePwd;

  @NonNull
  public final Switch swBiological;

  @NonNull
  public final TextView tvCreateWalletTip;

  @NonNull
  public static ActivityCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here on purpose; attaching is done by the addView below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityCreateWalletBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCreate,
      @NonNull RelativeLayout rlBiologicalPay, @NonNull SplitEditText setAgainPwd,
      @NonNull SplitEditText setOnePwd, @NonNull Switch swBiological,
      @NonNull TextView tvCreateWalletTip) {
    // The constructor only stores the references and checks nothing, so bind is the one place that
    // ensures each of them is non-null.
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.rlBiologicalPay = rlBiologicalPay;
    this.setAgainPwd = setAgainPwd;
    this.setOnePwd = setOnePwd;
    this.swBiological = swBiological;
    this.tvCreateWalletTip = tvCreateWalletTip;
  }

  @NonNull
  public static ActivityCreateWalletBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view. For example, if both
      // setAgainPwd and swBiological are missing, only setAgainPwd is named.
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.rlBiologicalPay;
      RelativeLayout rlBiologicalPay = ViewBindings.findChildViewById(rootView, id);
      if (rlBiologicalPay == null) {
        break missingId;
      }

      id = R.id.setAgainPwd;
      SplitEditText setAgainPwd = ViewBindings.findChildViewById(rootView, id);
      if (setAgainPwd == null) {
        break missingId;
      }

      id = R.id.setOnePwd;
      SplitEditText setOnePwd = ViewBindings.findChildViewById(rootView, id);
      if (setOnePwd == null) {
        break missingId;
      }

      id = R.id.swBiological;
      Switch swBiological = ViewBindings.findChildViewById(rootView, id);
      if (swBiological == null) {
        break missingId;
      }

      id = R.id.tvCreateWalletTip;
      TextView tvCreateWalletTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateWalletTip == null) {
        break missingId;
      }

      // ClassCastException results if the root passed to bind is not a RelativeLayout.
      return new ActivityCreateWalletBinding((RelativeLayout) rootView, btnCreate, rlBiologicalPay,
          setAgainPwd, setOnePwd, swBiological, tvCreateWalletTip);
    }
    // getResourceName turns the int id into a readable name; it throws Resources.NotFoundException
    // for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
