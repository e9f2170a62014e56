/*
 * Binds the ps_preview_image layout, a FrameLayout holding a progress bar and a
 * SubsamplingScaleImageView, to typed fields. Both inflate overloads end in bind, which checks
 * ivProgress and then preview_image and throws naming the first one absent. A returned binding
 * therefore has both views present.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.R;

public final class PsPreviewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final SubsamplingScaleImageView previewImage;

  private PsPreviewImageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar ivProgress,
      @NonNull SubsamplingScaleImageView previewImage) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML produce no layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params even when the view is not attached here. An attachToParent of
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.ps_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsPreviewImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // If ivProgress is found but preview_image is not, id still holds R.id.preview_image at the
    // break, and the exception reports that name.
    missingId: {
      id = R.id.ivProgress;
      ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.preview_image;
      SubsamplingScaleImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new PsPreviewImageBinding((FrameLayout) rootView, ivProgress, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
