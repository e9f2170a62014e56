/*
 * Binds the activity_export_mnemonic layout, a RelativeLayout root with a Button, a FrameLayout,
 * two ImageViews and three TextViews, to typed fields. Each inflate overload builds the tree and
 * passes its root to bind. bind resolves the seven children in field order. It returns a binding
 * holding all of them, or throws a NullPointerException with the resource name of the first one
 * not found.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.mine.R;

public final class ActivityExportMnemonicBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the seven public fields are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final FrameLayout flQrCode;

  @NonNull
  public final ImageView ivNormalQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvMnemonic;

  @NonNull
  public final TextView tvMnemonicLabel;

  @NonNull
  public final TextView tvQrCodeLook;

  /**
   * Private, so a binding only exists once bind has found all seven children.
   */
  private ActivityExportMnemonicBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull FrameLayout flQrCode, @NonNull ImageView ivNormalQrCode,
      @NonNull ImageView ivQrCode, @NonNull TextView tvMnemonic, @NonNull TextView tvMnemonicLabel,
      @NonNull TextView tvQrCodeLook) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.flQrCode = flQrCode;
    this.ivNormalQrCode = ivNormalQrCode;
    this.ivQrCode = ivQrCode;
    this.tvMnemonic = tvMnemonic;
    this.tvMnemonicLabel = tvMnemonicLabel;
    this.tvQrCodeLook = tvQrCodeLook;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportMnemonicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportMnemonicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. Attaching happens separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_export_mnemonic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportMnemonicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Seven lookups run in sequence. For example, if ivQrCode is absent, btnCopy, flQrCode and
    // ivNormalQrCode succeed, id is left at R.id.ivQrCode, and the remaining three are not
    // searched.
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.flQrCode;
      FrameLayout flQrCode = ViewBindings.findChildViewById(rootView, id);
      if (flQrCode == null) {
        break missingId;
      }

      id = R.id.ivNormalQrCode;
      ImageView ivNormalQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvMnemonic;
      TextView tvMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonic == null) {
        break missingId;
      }

      id = R.id.tvMnemonicLabel;
      TextView tvMnemonicLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicLabel == null) {
        break missingId;
      }

      id = R.id.tvQrCodeLook;
      TextView tvQrCodeLook = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeLook == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException.
      return new ActivityExportMnemonicBinding((RelativeLayout) rootView, btnCopy, flQrCode,
          ivNormalQrCode, ivQrCode, tvMnemonic, tvMnemonicLabel, tvQrCodeLook);
    }
    // Only reached through a break; the resource name of id fills in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
