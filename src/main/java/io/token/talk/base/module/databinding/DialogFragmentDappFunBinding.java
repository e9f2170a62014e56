/*
 * Inflates or binds the dialog_fragment_dapp_fun layout and keeps its root LinearLayout and nine
 * child views: text views, an image view, a rounded image view, a RecyclerView and a GasView. The
 * inflate overloads build the view tree and hand it to bind. bind looks up all nine children in a
 * fixed order and calls the private constructor only when every lookup succeeds. The first lookup
 * that returns null ends the search, and bind turns its id into a resource name for the exception
 * message. No binding is returned with a field left null.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.GasView;

/**
 * Holds the views of dialog_fragment_dapp_fun that the code uses.
 */
public final class DialogFragmentDappFunBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout without a type check.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with this id in the layout must be a TextView or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as the module's own widget, so the layout entry with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final GasView gasView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView rivLogo;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every child already resolved and non-null; it is private so that bind, which checks each
   * one, is the only way to construct a binding.
   */
  private DialogFragmentDappFunBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull GasView gasView, @NonNull ImageView ivClose,
      @NonNull RoundedImageView rivLogo, @NonNull RecyclerView rvList, @NonNull TextView tvAmount,
      @NonNull TextView tvSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.gasView = gasView;
    this.ivClose = ivClose;
    this.rivLogo = rivLogo;
    this.rvList = rvList;
    this.tvAmount = tvAmount;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDappFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDappFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only guides layout params since attachToRoot is false; the returned view is the
    // layout's own root and is attached below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_dapp_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDappFunBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, each setting id first; if btnConfirm and tvTitle are
    // both missing, the loop stops at btnConfirm, so that is the name in the message and tvTitle
    // is never checked.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.gasView;
      GasView gasView = ViewBindings.findChildViewById(rootView, id);
      if (gasView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rivLogo;
      RoundedImageView rivLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivLogo == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentDappFunBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          gasView, ivClose, rivLogo, rvList, tvAmount, tvSource, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
