/*
 * Binds the default search screen layout: history controls, a history list and several text views.
 * inflate builds the tree from R.layout.search_default and passes the root to bind. bind casts the
 * root to LinearLayout before any lookup and uses it both as the root and as baseView. It then
 * finds nine child views by id in a fixed order. The first missing view aborts binding with a
 * NullPointerException naming its id.
 */
package io.token.talk.im.databinding;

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

import io.token.talk.im.R;

/**
 * A view binding for {link R.layout.search_default}.
 */
public final class SearchDefaultBinding implements ViewBinding {
  /**
   * Root of the layout. It is the same object as baseView.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up by id. bind passes the root for it, so baseView == getRoot() always holds.
   */
  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final LinearLayout flSearched;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final LinearLayout llRecentlySearched;

  /**
   * Only the reference is held here. No adapter or layout manager is set during binding.
   */
  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvBrowser;

  @NonNull
  public final TextView tvChatHistory;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public static SearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it.
    View root = inflater.inflate(R.layout.search_default, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SearchDefaultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseView,
      @NonNull LinearLayout flSearched, @NonNull ImageView ivHistoryDelete,
      @NonNull LinearLayout llRecentlySearched, @NonNull RecyclerView rvSearchHistory,
      @NonNull TextView tvBrowser, @NonNull TextView tvChatHistory, @NonNull TextView tvExpand,
      @NonNull TextView tvGroup, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.flSearched = flSearched;
    this.ivHistoryDelete = ivHistoryDelete;
    this.llRecentlySearched = llRecentlySearched;
    this.rvSearchHistory = rvSearchHistory;
    this.tvBrowser = tvBrowser;
    this.tvChatHistory = tvChatHistory;
    this.tvExpand = tvExpand;
    this.tvGroup = tvGroup;
    this.tvUser = tvUser;
  }

  @NonNull
  public static SearchDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still naming the missing view, which the error below
    // reports.
    missingId: {
      // Cast first, so a root that is not a LinearLayout fails with ClassCastException before any
      // child lookup runs. A ViewBindings lookup searches only below the root, so the root is
      // taken directly.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.flSearched;
      // For example, if this view is absent, id is R.id.flSearched and the exception names it.
      // None of the later views are searched.
      LinearLayout flSearched = ViewBindings.findChildViewById(rootView, id);
      if (flSearched == null) {
        break missingId;
      }

      id = R.id.ivHistoryDelete;
      ImageView ivHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryDelete == null) {
        break missingId;
      }

      id = R.id.llRecentlySearched;
      LinearLayout llRecentlySearched = ViewBindings.findChildViewById(rootView, id);
      if (llRecentlySearched == null) {
        break missingId;
      }

      id = R.id.rvSearchHistory;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tvBrowser;
      TextView tvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowser == null) {
        break missingId;
      }

      id = R.id.tvChatHistory;
      TextView tvChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvChatHistory == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // root is passed twice: once as rootView and once as baseView.
      return new SearchDefaultBinding(root, root, flSearched, ivHistoryDelete, llRecentlySearched,
          rvSearchHistory, tvBrowser, tvChatHistory, tvExpand, tvGroup, tvUser);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
