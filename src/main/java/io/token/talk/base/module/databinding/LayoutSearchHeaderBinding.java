/*
 * Binds layout_search_header: a RelativeLayout root containing a search EditText, a delete icon, a
 * right-hand LinearLayout, a ProgressBar and a cancel TextView. inflate inflates the layout
 * without attaching, adds it to the parent only on request, and passes the root to bind. bind
 * looks up the five children in order and fails on the first null with a NullPointerException
 * carrying the resource name. Otherwise all of them are held in final fields for callers to use.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

public final class LayoutSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivInputDelete;

  @NonNull
  public final LinearLayout llRightSearch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCancel;

  private LayoutSearchHeaderBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivInputDelete, @NonNull LinearLayout llRightSearch,
      @NonNull ProgressBar progress, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivInputDelete = ivInputDelete;
    this.llRightSearch = llRightSearch;
    this.progress = progress;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachToParent is honoured by the addView below, which
    // dereferences parent.
    View root = inflater.inflate(R.layout.layout_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress; the labeled block lets each null check jump straight to
      // the shared error path.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivInputDelete;
      ImageView ivInputDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivInputDelete == null) {
        break missingId;
      }

      id = R.id.llRightSearch;
      LinearLayout llRightSearch = ViewBindings.findChildViewById(rootView, id);
      if (llRightSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Only reached once etSearch, ivInputDelete, llRightSearch, progress and tvCancel are all
      // found; the root must be a RelativeLayout for the cast.
      return new LayoutSearchHeaderBinding((RelativeLayout) rootView, etSearch, ivInputDelete,
          llRightSearch, progress, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
