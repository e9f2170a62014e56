/*
 * View binding for the base_page layout: inflate creates the view tree and passes its root to
 * bind, which looks up the default, empty, error, loading and other sections and wraps the three
 * included layouts in their own bindings. The root itself serves as fBasePage, so it must be a
 * LinearLayout. A missing required view makes bind throw rather than return a partial binding.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class BasePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout defaultView;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final LinearLayout fBasePage;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final LinearLayout otherLayout;

  private BasePageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout defaultView,
      @NonNull LayoutEmptyBinding emptyLayout, @NonNull LayoutErrorBinding errorLayout,
      @NonNull LinearLayout fBasePage, @NonNull LayoutLoadingBinding loadingLayout,
      @NonNull LinearLayout otherLayout) {
    this.rootView = rootView;
    this.defaultView = defaultView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.fBasePage = fBasePage;
    this.loadingLayout = loadingLayout;
    this.otherLayout = otherLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so layout parameters come from parent while bind still
    // gets the new root; adding it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.base_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its check, so a break leaves id naming the first missing view, in
    // the order default, empty, error, loading, other.
    missingId: {
      id = R.id.defaultView;
      FrameLayout defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyLayout = LayoutEmptyBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      // No lookup: the root cast to LinearLayout doubles as fBasePage, so fBasePage and getRoot()
      // return the same view.
      LinearLayout fBasePage = (LinearLayout) rootView;

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingLayout = LayoutLoadingBinding.bind(loadingLayout);

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      return new BasePageBinding((LinearLayout) rootView, defaultView, binding_emptyLayout,
          binding_errorLayout, fBasePage, binding_loadingLayout, otherLayout);
    }
    // getResourceName gives the package:type/name form of the id, which names the missing view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
