/*
 * Binds the error-state layout: a LinearLayout root with a refresh Button, an error TextView and
 * an ImageView. inflate creates the view tree and passes its root to bind. bind resolves the three
 * child ids in the order btnRefresh, errorTv, ivBaseError, and builds the binding only when all of
 * them are found.
 */
package com.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.common.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView ivBaseError;

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps parent's layout parameters on the
    // root. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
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

  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull TextView errorTv, @NonNull ImageView ivBaseError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.errorTv = errorTv;
    this.ivBaseError = ivBaseError;
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup exits the block and leaves id set to that view's id, so the message
    // below reports exactly that one.
    missingId: {
      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.ivBaseError;
      ImageView ivBaseError = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseError == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, btnRefresh, errorTv, ivBaseError);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
