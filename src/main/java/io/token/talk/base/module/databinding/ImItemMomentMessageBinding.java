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
 * A view binding class for the layout {@code im_item_moment_message.xml}.
 */
public final class ImItemMomentMessageBinding implements ViewBinding {
  /**
   * The five views below are required children of the LinearLayout root; none may be absent from
   * the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMomentImage;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMomentLabel;

  @NonNull
  public final TextView tvUsername;

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater Inflater instance.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMomentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view binding instance for this layout file using given parameters.
   *
   * @param inflater   Inflater instance.
   * @param parent Parent view group if needed, or {@code null} if none.
   * @param attachToParent If true, this method attaches created view(s) to the view group given in
   * {@code parent}.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMomentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater yields the layout's LinearLayout rather than parent, which
    // bind then casts. A non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.im_item_moment_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Get the instance managed by this view binding as a single view.
   *
   * @return The instance managed by this view binding as a single view. This value is never {@code
   * null}.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImItemMomentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMomentImage, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvMomentLabel, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivMomentImage = ivMomentImage;
    this.rivAvatar = rivAvatar;
    this.tvContent = tvContent;
    this.tvMomentLabel = tvMomentLabel;
    this.tvUsername = tvUsername;
  }

  /**
   * Create a new view binding instance for the given view.
   *
   * @param rootView Root view of the inflated layout file; for a single view binding, the returned
   * instance will only contain this view.
   * @return A new view binding instance for this layout file. This value is never {@code null}.
   */
  @NonNull
  public static ImItemMomentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The break exits past the return. id is reassigned before every lookup, so after the block it
    // holds the id of the first view not found.
    missingId: {
      id = R.id.ivMomentImage;
      // The search covers only rootView's descendants. A match of the wrong type throws
      // ClassCastException rather than producing the missing-view message.
      ImageView ivMomentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMomentImage == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // Order matters for reporting: with ivMomentImage and tvContent both absent, only
      // ivMomentImage is named.
      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMomentLabel;
      TextView tvMomentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMomentLabel == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is found only after all five
      // children have been located.
      return new ImItemMomentMessageBinding((LinearLayout) rootView, ivMomentImage, rivAvatar,
          tvContent, tvMomentLabel, tvUsername);
    }
    // Maps the failing id to its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
