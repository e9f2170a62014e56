/*
 * Binds the dialog_fragment_moment_topic layout to its close icon, SwipeRefreshLayout,
 * RecyclerView and SearchView. inflate produces the view tree and calls bind. bind checks each
 * required id in turn and throws on the first one that is absent, so an instance exists only when
 * all four views were found.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.moment.R;

public final class DialogFragmentMomentTopicBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchView;

  /**
   * Reachable only from bind, which passes references it has already checked for null.
   */
  private DialogFragmentMomentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMomentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachToRoot is false; attaching happens only
    // through the explicit addView when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_moment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMomentTopicBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the single failure path; falling off its end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // This id is refreshLayout, not the swipeRefreshLayout used by the at-user dialog binding.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a LinearLayout.
      return new DialogFragmentMomentTopicBinding((LinearLayout) rootView, ivCloseDialog,
          refreshLayout, rvList, searchView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the error
    // names the view; for example, a missing searchView leaves id at R.id.searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
