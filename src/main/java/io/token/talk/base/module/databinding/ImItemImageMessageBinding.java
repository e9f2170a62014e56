package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.token.talk.base.module.R;

/**
 * A view binding class for the layout {@code im_item_image_message.xml}.
 */
public final class ImItemImageMessageBinding implements ViewBinding {
  /**
   * rootView and ivBaseMain refer to the same CardView; the root carries that field itself.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView ivBaseMain;

  @NonNull
  public final FrameLayout llImageProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final ImageView rivImage;

  @NonNull
  public final TextView tvProgress;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater   Inflater instance.
   * @param parent Parent view group if needed, or {@code null} if none.
   * @param attachToParent If true, this method attaches created view(s) to the view group given in
   * {@code parent}.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the CardView root, not parent. A non-null parent
    // still generates its layout params.
    View root = inflater.inflate(R.layout.im_item_image_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get the instance managed by this view binding as a single view.
   *
   * @return The instance managed by this view binding as a single view. This value is never {@code
   * null}.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ImItemImageMessageBinding(@NonNull CardView rootView, @NonNull CardView ivBaseMain,
      @NonNull FrameLayout llImageProgress, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressLoad, @NonNull ImageView rivImage, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivBaseMain = ivBaseMain;
    this.llImageProgress = llImageProgress;
    this.progress = progress;
    this.progressLoad = progressLoad;
    this.rivImage = rivImage;
    this.tvProgress = tvProgress;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemImageMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, because findChildViewById does not match
      // rootView itself. This runs before id is assigned, so a root that is not a CardView throws
      // ClassCastException and never reaches the missing-view message.
      CardView ivBaseMain = (CardView) rootView;

      // Each break below follows an assignment to id, so id is always set when it is read after
      // the block.
      id = R.id.llImageProgress;
      FrameLayout llImageProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llImageProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and progressLoad are two distinct ProgressBar views, and both must be present.
      // The first absent one in this order is the one reported.
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.rivImage;
      ImageView rivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast here yields the same object already held in ivBaseMain.
      return new ImItemImageMessageBinding((CardView) rootView, ivBaseMain, llImageProgress,
          progress, progressLoad, rivImage, tvProgress);
    }
    // getResourceName gives the package:id/entry form of the last id tried, for example the entry
    // rivImage when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
