/*
 * Gives typed access to the dialog_fragment_login_authorization layout: submit and cancel text
 * views, an icon, a RecyclerView list, and text views for title, name and pay amount. bind checks
 * all seven children in a fixed order and only then constructs the holder, so a binding never
 * exists with a null field.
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

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_login_authorization that the code uses.
 */
public final class DialogFragmentLoginAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView ivIcon;

  /**
   * bind reaches this RecyclerView through ViewBindings.findChildViewById, which searches below
   * the root, so it need not be a direct child.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentLoginAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ImageView ivIcon, @NonNull RecyclerView rvList,
      @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvPayAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvPayAmount = tvPayAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height get no LayoutParams from
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentLoginAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached during inflation so that the returned View is this layout's
    // LinearLayout rather than the parent, which bind's cast requires.
    View root = inflater.inflate(R.layout.dialog_fragment_login_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLoginAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups, each guarded. Reaching the constructor means every field is
    // non-null, which backs the @NonNull annotations on them.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFragmentLoginAuthorizationBinding((LinearLayout) rootView, btnSubmit, ivIcon,
          rvList, tvCancel, tvName, tvPayAmount, tvTitle);
    }
    // The message uses the resource name, not the raw int; for example, it ends in id/tvPayAmount
    // if that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
