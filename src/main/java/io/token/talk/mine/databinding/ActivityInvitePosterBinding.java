/*
 * Holds typed references to the eleven children of the invite poster layout under a FrameLayout
 * root: four images, a LinearLayout card, a RoundImageView, two text views and three plain Views.
 * inflate builds the tree and then calls bind, which looks up each child in a fixed order and
 * throws at the first one missing, so a returned binding has every field filled. Nothing is shared
 * between instances, and each call builds its own tree or runs its own lookups.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.mine.R;

public final class ActivityInvitePosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPosterArt;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llPosterCard;

  /**
   * The layout must declare this exact class, or a subclass, at rivAvatar; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosterCode;

  /**
   * Typed as a plain View, so any widget class at this id is accepted, but only View methods can
   * be reached through this field.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final View vStrapFront;

  @NonNull
  public final View vStrapRear;

  @NonNull
  public static ActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params and keeps
    // the returned view as the layout's own root.
    View root = inflater.inflate(R.layout.activity_invite_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePosterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The label and the String declared after the block share the name missingId, and this
    // compiles because Java keeps labels and local variables in separate namespaces.
    missingId: {
      id = R.id.ivPosterArt;
      ImageView ivPosterArt = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterArt == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llPosterCard;
      LinearLayout llPosterCard = ViewBindings.findChildViewById(rootView, id);
      if (llPosterCard == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      // findChildViewById is generic, so the type here is taken from the variable and a mismatch
      // shows up only when the code runs.
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPosterCode;
      TextView tvPosterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterCode == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.vStrapFront;
      View vStrapFront = ViewBindings.findChildViewById(rootView, id);
      if (vStrapFront == null) {
        break missingId;
      }

      id = R.id.vStrapRear;
      View vStrapRear = ViewBindings.findChildViewById(rootView, id);
      if (vStrapRear == null) {
        break missingId;
      }

      // The eleven checked views and the cast root are passed in the constructor's parameter
      // order; adding a view means extending both the lookup chain and this call.
      return new ActivityInvitePosterBinding((FrameLayout) rootView, ivPosterArt, ivQrCode, ivSave,
          ivShare, llPosterCard, rivAvatar, tvName, tvPosterCode, vMask, vStrapFront, vStrapRear);
    }
    // If every view up to tvName was found but tvPosterCode was not, id is still R.id.tvPosterCode
    // here, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityInvitePosterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPosterArt, @NonNull ImageView ivQrCode, @NonNull ImageView ivSave,
      @NonNull ImageView ivShare, @NonNull LinearLayout llPosterCard,
      @NonNull RoundImageView rivAvatar, @NonNull TextView tvName, @NonNull TextView tvPosterCode,
      @NonNull View vMask, @NonNull View vStrapFront, @NonNull View vStrapRear) {
    this.rootView = rootView;
    this.ivPosterArt = ivPosterArt;
    this.ivQrCode = ivQrCode;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.llPosterCard = llPosterCard;
    this.rivAvatar = rivAvatar;
    this.tvName = tvName;
    this.tvPosterCode = tvPosterCode;
    this.vMask = vMask;
    this.vStrapFront = vStrapFront;
    this.vStrapRear = vStrapRear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
