/*
 * Binds the share_moment_view layout: inflate builds the layout without attaching it, optionally
 * adds the root to a parent, then passes it to bind. bind looks up seven required children by ID
 * and either wraps them with the root in final fields or throws, naming the first child it could
 * not find. Callers read the public fields and getRoot; instances share no state.
 */
package io.token.talk.base.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import io.token.talk.base.module.R;

/**
 *  ShareMomentViewBinding implements {@link ViewBinding} and binds the views of its layout.
 */
public final class ShareMomentViewBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to LinearLayout; getRoot hands out this same object each time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivQrCode;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMomentContent;

  @NonNull
  public final TextView tvUserName;

  /**
   * Get a ShareMomentViewBinding instance.
   *
   * @param inflater LayoutInflater
   * @return ShareMomentViewBinding
   */
  @NonNull
  public static ShareMomentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and not added anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Get a ShareMomentViewBinding instance.
   *
   * @param inflater LayoutInflater
   * @param parent parent ViewGroup
   * @param attachToParent whether to add the view to the parent
   * @return ShareMomentViewBinding
   */
  @NonNull
  public static ShareMomentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself; the parent, if
    // given, only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.share_moment_view, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after any addView, so the root is already in the parent when bind runs.
    return bind(root);
  }

  /**
   * return root view
   *
   * @return LinearLayout
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ShareMomentViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivMoment, @NonNull RoundedImageView rivAvatar,
      @NonNull RoundedImageView rivQrCode, @NonNull TextView tvDateTime,
      @NonNull TextView tvMomentContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivMoment = ivMoment;
    this.rivAvatar = rivAvatar;
    this.rivQrCode = rivQrCode;
    this.tvDateTime = tvDateTime;
    this.tvMomentContent = tvMomentContent;
    this.tvUserName = tvUserName;
  }

  /**
   * Binding context object.
   *
   * @param rootView View
   * @return ShareMomentViewBinding
   */
  @NonNull
  public static ShareMomentViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and jumps to the throw, with id still holding the last ID tried;
    // for example, if ivBackground and ivMoment are found but rivAvatar is not, id is
    // R.id.rivAvatar and the message names that resource.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivMoment;
      ImageView ivMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivMoment == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivQrCode;
      RoundedImageView rivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rivQrCode == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMomentContent;
      TextView tvMomentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentContent == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ShareMomentViewBinding((LinearLayout) rootView, ivBackground, ivMoment, rivAvatar,
          rivQrCode, tvDateTime, tvMomentContent, tvUserName);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
