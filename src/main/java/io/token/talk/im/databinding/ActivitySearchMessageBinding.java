/*
 * Binds the message search layout's RecyclerView and SearchView to final fields. inflate builds
 * the layout and passes it to bind, and bind can also be called on an existing view. bind checks
 * rvList first and then searchView, throws a NullPointerException naming the first absent view,
 * and requires a LinearLayout root.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.im.R;

public final class ActivitySearchMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public static ActivitySearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the layout's own top view; addView attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivitySearchMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivitySearchMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null result breaks out with id still pointing at that lookup. If both views are absent,
    // rvList is the one reported, because it is checked first.
    missingId: {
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

      // Reached only when both lookups succeed. A root of any type other than LinearLayout throws
      // ClassCastException at this cast.
      return new ActivitySearchMessageBinding((LinearLayout) rootView, rvList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
