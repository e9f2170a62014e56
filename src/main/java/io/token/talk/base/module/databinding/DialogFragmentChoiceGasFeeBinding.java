/*
 * Inflates or binds the dialog_fragment_choice_gas_fee layout and keeps its root LinearLayout, a
 * close ImageView and a RecyclerView. Each inflate route ends in bind, which checks both children
 * and constructs the binding only if neither lookup returns null, otherwise raising an exception
 * that names the missing id.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_choice_gas_fee that the code uses.
 */
public final class DialogFragmentChoiceGasFeeBinding implements ViewBinding {
  /**
   * The root handed out by getRoot; bind casts to LinearLayout without checking the type first.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RecyclerView rvList;

  private DialogFragmentChoiceGasFeeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChoiceGasFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChoiceGasFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, when requested, is a separate addView
    // call that fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_fragment_choice_gas_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChoiceGasFeeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so leaving the block early reports exactly that
    // view: with ivDialogClose present but rvList absent, the message ends in the
    // package:id/rvList name.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogFragmentChoiceGasFeeBinding((LinearLayout) rootView, ivDialogClose, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
