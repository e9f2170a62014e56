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
 * This class implements interface {@link ViewBinding} which implements method
 * binding views and binding results.
 */
public final class PopwindowMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTriangle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * {@link ViewBinding} initialization
   *
   * @param inflater Layout inflater
   * @return PopwindowMenuBinding
   */
  @NonNull
  public static PopwindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  /**
   * {@link LayoutInflater} initialization
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent whether to add the view to the parent
   *
   * @return PopwindowMenuBinding
   */
  @NonNull
  public static PopwindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false stops the
    // inflater from attaching it. Attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.popwindow_menu, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get root view
   *
   * @return The root view
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PopwindowMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTriangle,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.imgTriangle = imgTriangle;
    this.rvList = rvList;
  }

  /**
   * View binding instance.
   *
   * @param rootView View
   * @return PopwindowMenuBinding
   */
  @NonNull
  public static PopwindowMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that was not
    // found.
    missingId: {
      id = R.id.imgTriangle;
      ImageView imgTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgTriangle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It runs only after both children
      // have been found.
      return new PopwindowMenuBinding((LinearLayout) rootView, imgTriangle, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
