/*
 * Wraps the im_head_refresh layout, a FrameLayout root holding one LoadingView, and gives typed
 * access to both. Either inflate overload creates the views and passes the layout root to bind,
 * which looks up the child by id, so bind is the single place where the layout's shape is checked.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.widget.LoadingView;

import io.token.talk.base.business.R;

public final class ImHeadRefreshBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView ivLoadingAnim;

  @NonNull
  public static ImHeadRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImHeadRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root rather than the
    // parent, and bind must receive that root; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.im_head_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ImHeadRefreshBinding(@NonNull FrameLayout rootView, @NonNull LoadingView ivLoadingAnim) {
    this.rootView = rootView;
    this.ivLoadingAnim = ivLoadingAnim;
  }

  @NonNull
  public static ImHeadRefreshBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child that could not be found.
    int id;
    missingId: {
      id = R.id.ivLoadingAnim;
      LoadingView ivLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingAnim == null) {
        break missingId;
      }

      return new ImHeadRefreshBinding((FrameLayout) rootView, ivLoadingAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
