/*
 * Binds avatar_view, a FrameLayout root with a rounded avatar image and a NineGridImageView, to
 * typed fields. inflate feeds the new root to bind, which requires both children and otherwise
 * throws a NullPointerException naming the first one missing.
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

import com.makeramen.roundedimageview.RoundedImageView;
import io.token.talk.base.business.R;
import io.token.talk.base.business.widget.group.NineGridImageView;

/**
 * Holds the views of avatar_view that the code uses.
 */
public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final NineGridImageView rivGridImage;

  private AvatarViewBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView rivAvatar,
      @NonNull NineGridImageView rivGridImage) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.rivGridImage = rivGridImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout params from parent
    // without adding the view, and attachToParent then decides the add.
    View root = inflater.inflate(R.layout.avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // Reached only when rivAvatar was found, so with both views missing the message names
      // rivAvatar.
      id = R.id.rivGridImage;
      NineGridImageView rivGridImage = ViewBindings.findChildViewById(rootView, id);
      if (rivGridImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-view message.
      return new AvatarViewBinding((FrameLayout) rootView, rivAvatar, rivGridImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
