/*
 * Wraps the search_result layout. Its root LinearLayout holds three sections (browser, history and
 * user), and each has a container, a list and a "more" label, with one more label, tvMoreGroup.
 * inflate adds the view to a parent only on request and then calls bind. bind casts the root once
 * as baseView and then looks up ten children in a fixed order. The first missing child ends the
 * lookup with a NullPointerException naming its id. baseView and getRoot therefore return the same
 * view.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.im.R;

/**
 * Holds the views of search_result that the code uses.
 */
public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final LinearLayout llBrowser;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView rvBrowser;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvMoreBrowser;

  @NonNull
  public final TextView tvMoreGroup;

  @NonNull
  public final TextView tvMoreHistory;

  @NonNull
  public final TextView tvMoreUser;

  /**
   * Private; it receives the root twice, as rootView and as baseView, because bind passes the same
   * view for both.
   */
  private SearchResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseView,
      @NonNull LinearLayout llBrowser, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llUser, @NonNull RecyclerView rvBrowser,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvUser,
      @NonNull TextView tvMoreBrowser, @NonNull TextView tvMoreGroup,
      @NonNull TextView tvMoreHistory, @NonNull TextView tvMoreUser) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.llBrowser = llBrowser;
    this.llHistory = llHistory;
    this.llUser = llUser;
    this.rvBrowser = rvBrowser;
    this.rvHistory = rvHistory;
    this.rvUser = rvUser;
    this.tvMoreBrowser = tvMoreBrowser;
    this.tvMoreGroup = tvMoreGroup;
    this.tvMoreHistory = tvMoreHistory;
    this.tvMoreUser = tvMoreUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; a true flag then calls addView itself, which throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any id check and never reaches the missing-id message.
      LinearLayout baseView = (LinearLayout) rootView;

      // Each assignment to id comes before its lookup, so on a break id names the child that
      // failed. Example: llBrowser found, llHistory missing, so the break leaves id at llHistory
      // and none of the eight later ids is checked.
      id = R.id.llBrowser;
      LinearLayout llBrowser = ViewBindings.findChildViewById(rootView, id);
      if (llBrowser == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rvBrowser;
      RecyclerView rvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (rvBrowser == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvUser;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.tvMoreBrowser;
      TextView tvMoreBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBrowser == null) {
        break missingId;
      }

      // tvMoreGroup is required like the others, although no group list is bound here; a layout
      // without it fails at this step.
      id = R.id.tvMoreGroup;
      TextView tvMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreGroup == null) {
        break missingId;
      }

      id = R.id.tvMoreHistory;
      TextView tvMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHistory == null) {
        break missingId;
      }

      id = R.id.tvMoreUser;
      TextView tvMoreUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreUser == null) {
        break missingId;
      }

      // rootView is cast a second time here for the rootView field, which the same object as
      // baseView receives.
      return new SearchResultBinding((LinearLayout) rootView, baseView, llBrowser, llHistory,
          llUser, rvBrowser, rvHistory, rvUser, tvMoreBrowser, tvMoreGroup, tvMoreHistory,
          tvMoreUser);
    }
    // Reached only through a break, so id always holds a looked-up id. getResourceName turns it
    // into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
