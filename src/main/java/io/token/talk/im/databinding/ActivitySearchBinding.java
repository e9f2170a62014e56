/*
 * Binds the search screen: a SearchView plus three included sections, each exposed as its own
 * binding object rather than as a raw view. bind finds each include's root view by id and wraps it
 * with that layout's bind method, so the nested bindings are built while this one is being bound.
 * The children are checked in declaration order, and the first one absent ends binding with a
 * NullPointerException naming it. The root must be a LinearLayout.
 */
package io.token.talk.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.databinding.LayoutEmptyBinding;

import io.token.talk.base.module.widget.SearchView;
import io.token.talk.im.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final SearchDefaultBinding searchDefault;

  @NonNull
  public final SearchResultBinding searchResult;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root; addView attaches it
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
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

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBinding emptyLayout, @NonNull SearchDefaultBinding searchDefault,
      @NonNull SearchResultBinding searchResult, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.searchDefault = searchDefault;
    this.searchResult = searchResult;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      // Found as a plain View because only its id is known at this level. Its type and its
      // children are handled by the nested binding created from it.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. If one of those is missing,
      // that bind throws, and its exception reaches the caller before the later lookups here run.
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.searchDefault;
      View searchDefault = ViewBindings.findChildViewById(rootView, id);
      if (searchDefault == null) {
        break missingId;
      }
      // Built before searchResult is looked up, so a fault inside the searchDefault include is
      // reported even when searchResult is also absent.
      SearchDefaultBinding binding_searchDefault = SearchDefaultBinding.bind(searchDefault);

      id = R.id.searchResult;
      View searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }
      SearchResultBinding binding_searchResult = SearchResultBinding.bind(searchResult);

      id = R.id.searchView;
      // SearchView is the app's own widget class. A view with this id but a different class would
      // fail at this assignment rather than at a null check.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The three nested binding objects, not the raw include views, are stored, so callers reach
      // the sections' children through them.
      return new ActivitySearchBinding((LinearLayout) rootView, binding_emptyLayout,
          binding_searchDefault, binding_searchResult, searchView);
    }
    // Reached only after a null lookup at this level. Failures inside the nested bindings throw
    // from their own bind calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
