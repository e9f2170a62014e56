/*
 * Binds the item_moment_at_user layout, whose root is a ConstraintLayout, to a RoundImageView,
 * three TextViews and a LinearLayout. inflate builds the tree and hands the root to bind, which
 * resolves the five children by id. bind returns a holder only when all five are found, and
 * otherwise throws, naming the first missing id.
 */
package io.token.talk.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundImageView;

import io.token.talk.moment.R;

public final class ItemMomentAtUserBinding implements ViewBinding {
  /**
   * ConstraintLayout root, private and exposed through getRoot with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivAvatar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelationType;

  /**
   * Declared as a LinearLayout despite the tv prefix, matching the type bind looks up for this id.
   */
  @NonNull
  public final LinearLayout tvTopicContent;

  /**
   * Called only from bind, after all five lookups have succeeded.
   */
  private ItemMomentAtUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivAvatar, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvRelationType, @NonNull LinearLayout tvTopicContent) {
    this.rootView = rootView;
    this.rivAvatar = rivAvatar;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvRelationType = tvRelationType;
    this.tvTopicContent = tvTopicContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is inflated with no container, so it gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root receives the parent's layout params but
    // stays detached, leaving the caller to add it; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_moment_at_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentAtUserBinding bind(@NonNull View rootView) {
    // Always set to the id being resolved, so the failure message names the exact view.
    int id;
    // Ids are checked alphabetically: rivAvatar, tvAddress, tvName, tvRelationType,
    // tvTopicContent; the first null ends the block.
    missingId: {
      id = R.id.rivAvatar;
      RoundImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRelationType;
      TextView tvRelationType = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationType == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      LinearLayout tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or this cast throws.
      return new ItemMomentAtUserBinding((ConstraintLayout) rootView, rivAvatar, tvAddress, tvName,
          tvRelationType, tvTopicContent);
    }
    // For example, if tvName is absent, rivAvatar and tvAddress are found, then the break leaves
    // id at R.id.tvName, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
