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
 * This class implements interface {@link ViewBinding} which implements method binding views and
 * binding results.
 */
public final class PopwindowMenuWalletBinding implements ViewBinding {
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
   * @return PopwindowMenuWalletBinding
   */
  @NonNull
  public static PopwindowMenuWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * {@link LayoutInflater} initialization
   * @param inflater LayoutInflater
   * @param parent ViewGroup
   * @param attachToParent whether to add the view to the parent
   *
   * @return PopwindowMenuWalletBinding
   */
  @NonNull
  public static PopwindowMenuWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false stops the
    // inflater from attaching it. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.popwindow_menu_wallet, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get root view
   *
   * @return The root view
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so every instance comes from bind, and each field it receives has
   * already passed a null check.
   */
  private PopwindowMenuWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTriangle,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.imgTriangle = imgTriangle;
    this.rvList = rvList;
  }


  /**
   * View binding instance
   *
   * @param rootView View
   * @return PopwindowMenuWalletBinding
   */
  @NonNull
  public static PopwindowMenuWalletBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves it naming the child that is missing.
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

      // The cast requires this layout's root to be a LinearLayout.
      return new PopwindowMenuWalletBinding((LinearLayout) rootView, imgTriangle, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
