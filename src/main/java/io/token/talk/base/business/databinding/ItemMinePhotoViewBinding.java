/*
 * Binds the item_mine_photo_view layout, a FrameLayout root holding a PhotoView and a ProgressBar.
 * Both inflate overloads end in bind, which resolves the two children by id in a fixed order and
 * builds the binding only when both exist.
 */
package io.token.talk.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.photoview.PhotoView;

import io.token.talk.base.business.R;

public final class ItemMinePhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public static ItemMinePhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated FrameLayout, not the parent, is returned and given
    // to bind.
    View root = inflater.inflate(R.layout.item_mine_photo_view, parent, false);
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

  private ItemMinePhotoViewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progress = progress;
  }

  @NonNull
  public static ItemMinePhotoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child that could not be found.
    int id;
    missingId: {
      // Children are looked up in order, photoView first and then progress. If both are absent, id
      // still holds photoView's id when the break happens, so the error names only the first
      // missing one.
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemMinePhotoViewBinding((FrameLayout) rootView, photoView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
