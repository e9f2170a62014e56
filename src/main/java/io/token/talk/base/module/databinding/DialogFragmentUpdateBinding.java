/*
 * Binds the dialog_fragment_update layout to nine typed fields: text buttons and labels, a close
 * icon, a plain View, a progress bar and a list. Either inflate overload inflates that layout and
 * defers to bind. bind finds each child by id in a fixed order and constructs the binding only
 * when all nine exist. The fields are public and final, so callers reach views such as progressBar
 * or btnUpdate directly for as long as the tree lives.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class DialogFragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as plain View, so any widget class under this id satisfies bind, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final TextView ivUpdateDialogTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvReLoad;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView websiteLoad;

  private DialogFragmentUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUpdate,
      @NonNull ImageView ivClose, @NonNull View ivLine, @NonNull TextView ivUpdateDialogTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvList, @NonNull TextView tvReLoad,
      @NonNull TextView tvVersionCode, @NonNull TextView websiteLoad) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.ivLine = ivLine;
    this.ivUpdateDialogTitle = ivUpdateDialogTitle;
    this.progressBar = progressBar;
    this.rvList = rvList;
    this.tvReLoad = tvReLoad;
    this.tvVersionCode = tvVersionCode;
    this.websiteLoad = websiteLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated standalone and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent's type, while attachment is left to the check below.
    View root = inflater.inflate(R.layout.dialog_fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups share one exit path, and each null result leaves the block with id set to the
    // failing view. For example, a layout without tvReLoad reports tvReLoad even though
    // tvVersionCode and websiteLoad were never checked.
    missingId: {
      id = R.id.btnUpdate;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLine;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivUpdateDialogTitle;
      TextView ivUpdateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateDialogTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvReLoad;
      TextView tvReLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvReLoad == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.websiteLoad;
      TextView websiteLoad = ViewBindings.findChildViewById(rootView, id);
      if (websiteLoad == null) {
        break missingId;
      }

      // All nine children were found; the root itself must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogFragmentUpdateBinding((LinearLayout) rootView, btnUpdate, ivClose, ivLine,
          ivUpdateDialogTitle, progressBar, rvList, tvReLoad, tvVersionCode, websiteLoad);
    }
    // Turns the numeric id into its package:type/entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
