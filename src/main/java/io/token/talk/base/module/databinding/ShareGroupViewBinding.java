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

import io.token.talk.base.business.widget.AvatarView;
import io.token.talk.base.module.R;

/**
 * ShareGroupViewBinding implements {@link ViewBinding} and binds the views of its layout.
 */
public final class ShareGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView atvAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvGroupMembers;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Get a ShareGroupViewBinding instance
   *
   * @param inflater LayoutInflater
   * @return ShareGroupViewBinding
   */
  @NonNull
  public static ShareGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }


  /**
   * Get a ShareGroupViewBinding instance
   *
   * @param inflater LayoutInflater
   * @param parent parent ViewGroup
   * @param attachToParent whether to add the view to the parent
   * @return ShareGroupViewBinding
   */
  @NonNull
  public static ShareGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. false leaves attaching to the line
    // below.
    View root = inflater.inflate(R.layout.share_group_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * root view
   *
   * @return rootView
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so only bind creates instances, and all four children are non-null
   * by then.
   */
  private ShareGroupViewBinding(@NonNull LinearLayout rootView, @NonNull AvatarView atvAvatar,
      @NonNull ImageView ivQrCode, @NonNull TextView tvGroupMembers,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.atvAvatar = atvAvatar;
    this.ivQrCode = ivQrCode;
    this.tvGroupMembers = tvGroupMembers;
    this.tvGroupName = tvGroupName;
  }

  /**
   * Binding context object
   *
   * @param rootView rootView
   * @return ShareGroupViewBinding
   */
  @NonNull
  public static ShareGroupViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves the missing child's ID
    // for the message.
    missingId: {
      id = R.id.atvAvatar;
      // The result type comes from the variable. A view with this ID but a type other than
      // AvatarView fails here with a ClassCastException.
      AvatarView atvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (atvAvatar == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvGroupMembers;
      TextView tvGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMembers == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. It is reached only when all four lookups
      // succeeded.
      return new ShareGroupViewBinding((LinearLayout) rootView, atvAvatar, ivQrCode,
          tvGroupMembers, tvGroupName);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
