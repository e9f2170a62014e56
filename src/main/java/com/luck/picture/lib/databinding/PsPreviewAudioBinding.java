/*
 * Binds the ps_preview_audio layout to typed fields. A caller either inflates the layout,
 * optionally adding it to a parent, or passes an existing view to bind. bind looks up ten child
 * views by id and throws at the first one that is absent. Every inflate path ends in bind, so a
 * layout missing one of those ids throws rather than returning a binding with null fields. The
 * layout root must be a RelativeLayout, because bind casts it without a check and getRoot is typed
 * to match.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.R;

public final class PsPreviewAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivPlayFast;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final LinearLayout llPlayMenu;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final SubsamplingScaleImageView previewImage;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalDuration;

  private PsPreviewAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlayBack,
      @NonNull ImageView ivPlayFast, @NonNull ImageView ivPlayVideo,
      @NonNull ProgressBar ivProgress, @NonNull LinearLayout llPlayMenu,
      @NonNull SeekBar musicSeekBar, @NonNull SubsamplingScaleImageView previewImage,
      @NonNull TextView tvAudioName, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayFast = ivPlayFast;
    this.ivPlayVideo = ivPlayVideo;
    this.ivProgress = ivProgress;
    this.llPlayMenu = llPlayMenu;
    this.musicSeekBar = musicSeekBar;
    this.previewImage = previewImage;
    this.tvAudioName = tvAudioName;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsPreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsPreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment false lets the inflater build layout params that
    // match the parent's type. The addView below attaches the view only when asked, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.ps_preview_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsPreviewAudioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // For example, if the layout lacks iv_play_fast, the first lookup succeeds and id is
    // reassigned to R.id.iv_play_fast. The second lookup then returns null, and the break leaves
    // id on that value for the message.
    missingId: {
      id = R.id.iv_play_back;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_play_fast;
      ImageView ivPlayFast = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFast == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ProgressBar ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ll_play_menu;
      LinearLayout llPlayMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPlayMenu == null) {
        break missingId;
      }

      id = R.id.music_seek_bar;
      SeekBar musicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.preview_image;
      SubsamplingScaleImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout root is any other view type.
      return new PsPreviewAudioBinding((RelativeLayout) rootView, ivPlayBack, ivPlayFast,
          ivPlayVideo, ivProgress, llPlayMenu, musicSeekBar, previewImage, tvAudioName,
          tvCurrentTime, tvTotalDuration);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
