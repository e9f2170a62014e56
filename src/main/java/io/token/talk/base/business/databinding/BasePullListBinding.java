/*
 * Binds base_pull_list, a LinearLayout root holding two LinearLayouts, an ImageView, a
 * RecyclerView and a SwipeRefreshLayout, to typed fields. Either inflate overload ends in bind,
 * which resolves the five children in a fixed order and throws on the first one absent. Only a
 * complete set produces a binding.
 */
package io.token.talk.base.business.databinding;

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

import io.token.talk.base.business.R;

/**
 * Holds the views of base_pull_list that the code uses.
 */
public final class BasePullListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final ImageView ivEntrance;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private BasePullListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btmLayout,
      @NonNull ImageView ivEntrance, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView listRv, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.ivEntrance = ivEntrance;
    this.layoutHeader = layoutHeader;
    this.listRv = listRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePullListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePullListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_pull_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePullListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. With ivEntrance and listRv both
    // absent, id still holds ivEntrance when the block is left, and the message names it.
    missingId: {
      id = R.id.btmLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      LinearLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.ivEntrance;
      ImageView ivEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrance == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listRv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The unchecked cast needs the inflated root to be a LinearLayout.
      return new BasePullListBinding((LinearLayout) rootView, btmLayout, ivEntrance, layoutHeader,
          listRv, refreshLayout);
    }
    // id was assigned inside the block before every break, so it always names the missing view
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
