/*
 * Holds typed references to the im_item_video_message layout, whose root is a CardView. Eight
 * children are found by id: a DonutProgress, two FrameLayouts, two ImageViews, a ProgressBar and
 * two TextViews. flVideoMessage is not looked up but is the root itself. bind resolves the
 * children in field order and either returns a complete binding or throws naming the first id it
 * could not find, and both inflate overloads end in bind.
 */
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
import io.token.talk.base.module.widget.DonutProgress;

public final class ImItemVideoMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final FrameLayout flDownLoadProgress;

  @NonNull
  public final FrameLayout flSendProgress;

  /**
   * Refers to the same CardView as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final CardView flVideoMessage;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView rcSightTag;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public static ImItemVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the CardView root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.im_item_video_message, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ImItemVideoMessageBinding(@NonNull CardView rootView,
      @NonNull DonutProgress donutProgress, @NonNull FrameLayout flDownLoadProgress,
      @NonNull FrameLayout flSendProgress, @NonNull CardView flVideoMessage,
      @NonNull ImageView ivVideoThumb, @NonNull ProgressBar progress, @NonNull ImageView rcSightTag,
      @NonNull TextView tvProgress, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.donutProgress = donutProgress;
    this.flDownLoadProgress = flDownLoadProgress;
    this.flSendProgress = flSendProgress;
    this.flVideoMessage = flVideoMessage;
    this.ivVideoThumb = ivVideoThumb;
    this.progress = progress;
    this.rcSightTag = rcSightTag;
    this.tvProgress = tvProgress;
    this.tvVideoDuration = tvVideoDuration;
  }

  @NonNull
  public static ImItemVideoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.donutProgress;
      DonutProgress donutProgress = ViewBindings.findChildViewById(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      id = R.id.flDownLoadProgress;
      FrameLayout flDownLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (flDownLoadProgress == null) {
        break missingId;
      }

      id = R.id.flSendProgress;
      FrameLayout flSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (flSendProgress == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is cast here
      // instead of looked up. id is left unchanged because no lookup happens, and a non-CardView
      // root throws ClassCastException at this point.
      CardView flVideoMessage = (CardView) rootView;

      id = R.id.ivVideoThumb;
      ImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The layout id is rc_sight_tag while the field is rcSightTag, so search the layout for the
      // underscored form.
      id = R.id.rc_sight_tag;
      ImageView rcSightTag = ViewBindings.findChildViewById(rootView, id);
      if (rcSightTag == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ImItemVideoMessageBinding((CardView) rootView, donutProgress, flDownLoadProgress,
          flSendProgress, flVideoMessage, ivVideoThumb, progress, rcSightTag, tvProgress,
          tvVideoDuration);
    }
    // If, say, ivVideoThumb is absent, id still holds R.id.ivVideoThumb here, since the cast of
    // the root in between did not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
