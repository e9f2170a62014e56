/*
 * Binds layout_image_text_view: a FrameLayout root holding two RoundedImageView children and a
 * TextView. inflate produces the tree, adds it to a parent when asked, and calls bind. bind looks
 * up rimBg, rimLogo and tvFont in that order and returns them in a holder with final fields. The
 * first lookup that returns null ends the labeled block, and its id is reported in a
 * NullPointerException.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

public final class LayoutImageTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView rimBg;

  @NonNull
  public final RoundedImageView rimLogo;

  @NonNull
  public final TextView tvFont;

  private LayoutImageTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView rimBg, @NonNull RoundedImageView rimLogo,
      @NonNull TextView tvFont) {
    this.rootView = rootView;
    this.rimBg = rimBg;
    this.rimLogo = rimLogo;
    this.tvFont = tvFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still supplies layout params, and
    // the explicit addView below attaches when asked.
    View root = inflater.inflate(R.layout.layout_image_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rimBg;
      RoundedImageView rimBg = ViewBindings.findChildViewById(rootView, id);
      if (rimBg == null) {
        break missingId;
      }

      // Checked after rimBg: if rimBg is present but rimLogo is missing, id equals R.id.rimLogo at
      // the break and the message names rimLogo.
      id = R.id.rimLogo;
      RoundedImageView rimLogo = ViewBindings.findChildViewById(rootView, id);
      if (rimLogo == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type throws
      // ClassCastException here.
      return new LayoutImageTextViewBinding((FrameLayout) rootView, rimBg, rimLogo, tvFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
