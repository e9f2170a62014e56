/*
 * Binds the card layout under a FrameLayout root to eleven required children: a Button, three
 * LinearLayouts, two rounded image views of different classes and five text views. Callers either
 * inflate the layout, which then runs bind, or pass an existing root straight to bind. bind stops
 * at the first child it cannot find and throws with that child's resource name; otherwise it
 * builds an instance whose fields are all set and never reassigned.
 */
package io.token.talk.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.mine.R;

public final class ActivityMineCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  /**
   * RoundImageView and rivPhoto's RoundedImageView are separate imported classes, so each id must
   * carry its own declared class or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivPhoto;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSavePicture;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public static ActivityMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_mine_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The lookup order sets which id is reported: with both llFans and tvScan absent, llFans fails
    // first and is the one named.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivPhoto;
      RoundedImageView rivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rivPhoto == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSavePicture;
      TextView tvSavePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePicture == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout root to be a
      // FrameLayout.
      return new ActivityMineCardBinding((FrameLayout) rootView, btnSave, llContent, llFans,
          llFollow, rivAvatar, rivPhoto, tvFansCount, tvFollowCount, tvNickName, tvSavePicture,
          tvScan);
    }
    // The resource name comes from the root's own Resources, so it resolves against the same
    // package the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind, which has already rejected null views, is the only way to build an instance.
   */
  private ActivityMineCardBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow,
      @NonNull RoundImageView rivAvatar, @NonNull RoundedImageView rivPhoto,
      @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount, @NonNull TextView tvNickName,
      @NonNull TextView tvSavePicture, @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llContent = llContent;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.rivAvatar = rivAvatar;
    this.rivPhoto = rivPhoto;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvNickName = tvNickName;
    this.tvSavePicture = tvSavePicture;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, typed narrowly for FrameLayout calls without a cast.
    return rootView;
  }
}
