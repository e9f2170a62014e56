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
 * This class implements interface {@link ViewBinding} which implements method binding views and
 * binding results.
 */
public final class ShareUserViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView atvAvatar;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  /**
   * Inflate the xml layout page
   *
   * @param inflater LayoutInflater
   * @return ShareUserViewBinding
   */
  @NonNull
  public static ShareUserViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Create the xml layout page
   * @param inflater LayoutInflater
   * @param parent the parent container
   * @param attachToParent add the view to the parent container or not
   * @return ShareUserViewBinding
   */
  @NonNull
  public static ShareUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. false leaves attaching to the manual
    // step below.
    View root = inflater.inflate(R.layout.share_user_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get the xml layout root node
   * @return LinearLayout rootView
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor is private, so bind is the only caller, and all five children are non-null by
   * then.
   */
  private ShareUserViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView atvAvatar, @NonNull ImageView ivQrCode, @NonNull TextView tvFans,
      @NonNull TextView tvFollow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.atvAvatar = atvAvatar;
    this.ivQrCode = ivQrCode;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  /**
   *  Bind the views of the xml layout
   *
   * @param rootView the layout root node.
   * @return ShareUserViewBinding
   */
  @NonNull
  public static ShareUserViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so after a break it names the child that was not found.
    missingId: {
      id = R.id.atvAvatar;
      // The result type comes from the variable. A view with this ID that is not a
      // RoundedImageView fails here with a ClassCastException, even though the field name suggests
      // AvatarView.
      RoundedImageView atvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (atvAvatar == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast. It is reached only when all five
      // lookups succeeded.
      return new ShareUserViewBinding((LinearLayout) rootView, atvAvatar, ivQrCode, tvFans,
          tvFollow, tvName);
    }
    // The numeric ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
