/*
 * Binds the dialog_fragment_moment_at_user layout to typed references for a close icon, a
 * RecyclerView, a SearchView and a SwipeRefreshLayout. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required child by id and either builds the holder
 * or throws, naming the first id it could not find. The holder adds no state beyond these
 * references; callers reach the views through the public fields or getRoot.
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

public final class DialogFragmentMomentAtUserBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with the LinearLayout type that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null.
   */
  private DialogFragmentMomentAtUserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull RecyclerView rvList,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.rvList = rvList;
    this.searchView = searchView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMomentAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMomentAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater derive layout params from the
    // parent without attaching; addView below then attaches explicitly, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_moment_at_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMomentAtUserBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that came back null.
    int id;
    // Lookups run in alphabetical order of id name, and any break skips the constructor.
    missingId: {
      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFragmentMomentAtUserBinding((LinearLayout) rootView, ivCloseDialog, rvList,
          searchView, swipeRefreshLayout);
    }
    // Example: if only rvList is absent, ivCloseDialog is found, the break leaves id at
    // R.id.rvList, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
