/*
 * Inflates or binds the dialog_fragment_choice_chain layout, holding its root LinearLayout and
 * three child views. The inflate paths end in bind, which looks up each child by id and only
 * builds the binding when all three are present. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the view it could not find.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * Holds the views of dialog_fragment_choice_chain that the code uses.
 */
public final class DialogFragmentChoiceChainBinding implements ViewBinding {
  /**
   * Returned by getRoot; comes from an unchecked cast in bind, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvList;

  private DialogFragmentChoiceChainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.progress = progress;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChoiceChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChoiceChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent only shapes the layout params; when
    // attachToParent is true the root is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_choice_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChoiceChainBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, ivCloseDialog, progress, then rvList, and id is updated
    // before each one, so when two views are missing the message reports the earlier one,
    // ivCloseDialog before rvList.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new DialogFragmentChoiceChainBinding((LinearLayout) rootView, ivCloseDialog, progress,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
