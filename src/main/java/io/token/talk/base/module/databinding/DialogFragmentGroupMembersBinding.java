/*
 * Gives typed access to the dialog_fragment_group_members layout, including the project's
 * SearchView and a FrameLayout used as a container. Unlike the sibling bindings here, it offers
 * only the three-argument inflate, so callers must state the parent and whether to attach. bind
 * then checks all five children and casts the root to LinearLayout.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;
import io.token.talk.base.module.widget.SearchView;

/**
 * Holds the views of dialog_fragment_group_members that the code uses.
 */
public final class DialogFragmentGroupMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * GroupMembersDialogFragment fills this container with a child fragment through its ID.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentGroupMembersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull FrameLayout flContainer,
      @NonNull SearchView searchView, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.flContainer = flContainer;
    this.searchView = searchView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the attach flag false gives the root layout params sized for
    // that container without adding it. The dialog fragment calls this with its container and
    // false.
    View root = inflater.inflate(R.layout.dialog_fragment_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGroupMembersBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in a fixed order, btnSubmit first and tvTitle last. The first null
    // aborts with id naming it, so a layout missing both searchView and tvTitle reports only
    // searchView.
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new DialogFragmentGroupMembersBinding((LinearLayout) rootView, btnSubmit,
          flContainer, searchView, tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
