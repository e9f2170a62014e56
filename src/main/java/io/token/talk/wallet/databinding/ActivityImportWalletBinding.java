/*
 * Binds the activity_import_wallet layout, a RelativeLayout root, to five required views: a
 * button, a mnemonic EditText, a scan ImageView, and a container with a switch. Both inflate
 * overloads produce the tree and call bind. bind checks each id in declaration order and returns a
 * binding only when all five are present; otherwise it throws a NullPointerException carrying the
 * name of the first id not found.
 */
package io.token.talk.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.wallet.R;

public final class ActivityImportWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText etMnemonic;

  @NonNull
  public final ImageView ivScanQRCode;

  @NonNull
  public final RelativeLayout rlBiologicalPay;

  @NonNull
  public final Switch swBiological;

  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller adds it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attach is false; attaching happens
    // in the step below.
    View root = inflater.inflate(R.layout.activity_import_wallet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityImportWalletBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCreate,
      @NonNull EditText etMnemonic, @NonNull ImageView ivScanQRCode,
      @NonNull RelativeLayout rlBiologicalPay, @NonNull Switch swBiological) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etMnemonic = etMnemonic;
    this.ivScanQRCode = ivScanQRCode;
    this.rlBiologicalPay = rlBiologicalPay;
    this.swBiological = swBiological;
  }

  @NonNull
  public static ActivityImportWalletBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null lookup stops the search. For example, a layout lacking ivScanQRCode reports
      // that id even if rlBiologicalPay is missing too.
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etMnemonic;
      EditText etMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (etMnemonic == null) {
        break missingId;
      }

      id = R.id.ivScanQRCode;
      ImageView ivScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQRCode == null) {
        break missingId;
      }

      id = R.id.rlBiologicalPay;
      RelativeLayout rlBiologicalPay = ViewBindings.findChildViewById(rootView, id);
      if (rlBiologicalPay == null) {
        break missingId;
      }

      id = R.id.swBiological;
      Switch swBiological = ViewBindings.findChildViewById(rootView, id);
      if (swBiological == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityImportWalletBinding((RelativeLayout) rootView, btnCreate, etMnemonic,
          ivScanQRCode, rlBiologicalPay, swBiological);
    }
    // Message example: a missing etMnemonic yields "Missing required view with ID: " followed by
    // its name in package:id/etMnemonic form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
