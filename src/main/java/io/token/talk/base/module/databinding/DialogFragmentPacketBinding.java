/*
 * Gives typed access to the dialog_fragment_packet layout: two image views, a RoundedImageView
 * avatar and three text views. inflate builds the tree, and bind checks that all six IDs resolve
 * under the root before wrapping them. A partial layout never yields a binding, only a
 * NullPointerException naming the first gap.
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
 * Holds the views of dialog_fragment_packet that the code uses.
 */
public final class DialogFragmentPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpen;

  /**
   * bind assigns to this type directly, so R.id.rivAvatar must name a RoundedImageView or a
   * subclass of it.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvLookDetails;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private DialogFragmentPacketBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpen, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvLookDetails, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpen = ivOpen;
    this.rivAvatar = rivAvatar;
    this.tvLookDetails = tvLookDetails;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching, so the result is the inflated root. When
    // attachToParent is true, addView then places it in parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPacketBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow field order from ivClose to tvUserName. With ivOpen and tvTitle both missing,
    // only ivOpen is reported, because the block is left at the first null.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvLookDetails;
      TextView tvLookDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvLookDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Because the cast comes after all the checks, a wrong root type surfaces only once every
      // child has been found.
      return new DialogFragmentPacketBinding((LinearLayout) rootView, ivClose, ivOpen, rivAvatar,
          tvLookDetails, tvTitle, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
