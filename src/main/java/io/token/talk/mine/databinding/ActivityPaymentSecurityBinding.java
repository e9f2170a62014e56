/*
 * Binds the activity_payment_security layout to typed fields, so callers reach its three
 * RelativeLayout rows and the SwitchCompat without looking them up. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds each child by id below the root and
 * builds the instance. bind can also be called on a root inflated elsewhere, but that root must be
 * a LinearLayout because bind casts it.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityPaymentSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final RelativeLayout rlResetPwd;

  @NonNull
  public final RelativeLayout rlUpdatePwd;

  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * Private, so instances come only from bind after every child has been found, which keeps each
   * public field non-null.
   */
  private ActivityPaymentSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlPayment, @NonNull RelativeLayout rlResetPwd,
      @NonNull RelativeLayout rlUpdatePwd, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.rlPayment = rlPayment;
    this.rlResetPwd = rlResetPwd;
    this.rlUpdatePwd = rlUpdatePwd;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the explicit
    // addView below does the attaching. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSecurityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if rlPayment is found
    // but rlResetPwd is not, id still holds R.id.rlResetPwd when the break lands below, so the
    // message names that view.
    missingId: {
      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
        break missingId;
      }

      id = R.id.rlResetPwd;
      RelativeLayout rlResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlResetPwd == null) {
        break missingId;
      }

      id = R.id.rlUpdatePwd;
      RelativeLayout rlUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdatePwd == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      return new ActivityPaymentSecurityBinding((LinearLayout) rootView, rlPayment, rlResetPwd,
          rlUpdatePwd, switchCompat);
    }
    // Reached only through a break. getResourceName turns the int id into its readable
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
