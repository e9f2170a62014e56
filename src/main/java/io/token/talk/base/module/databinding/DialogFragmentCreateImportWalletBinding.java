/*
 * Inflates or binds the dialog_fragment_create_import_wallet layout and keeps its root
 * LinearLayout, one ImageView and two RelativeLayout children. The inflate overloads produce a
 * view tree and pass it to bind, which looks up each of the three children in turn. Only when all
 * are found is the private constructor called; the first absent view stops the lookups and becomes
 * the subject of the thrown exception.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_create_import_wallet that the code uses.
 */
public final class DialogFragmentCreateImportWalletBinding implements ViewBinding {
  /**
   * Given back by getRoot; it must be a LinearLayout because bind casts it unchecked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RelativeLayout rlCreate;

  @NonNull
  public final RelativeLayout rlImport;

  private DialogFragmentCreateImportWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull RelativeLayout rlCreate,
      @NonNull RelativeLayout rlImport) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rlCreate = rlCreate;
    this.rlImport = rlImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCreateImportWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout params are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCreateImportWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout root rather than parent; when
    // attachToParent is true, the root is then added manually, and a null parent at that point
    // throws.
    View root = inflater.inflate(R.layout.dialog_fragment_create_import_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCreateImportWalletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go ivCloseDialog, rlCreate, rlImport; since id is set before each, a layout missing
    // both rlCreate and rlImport reports rlCreate, the first reached.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.rlCreate;
      RelativeLayout rlCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlCreate == null) {
        break missingId;
      }

      id = R.id.rlImport;
      RelativeLayout rlImport = ViewBindings.findChildViewById(rootView, id);
      if (rlImport == null) {
        break missingId;
      }

      return new DialogFragmentCreateImportWalletBinding((LinearLayout) rootView, ivCloseDialog,
          rlCreate, rlImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
